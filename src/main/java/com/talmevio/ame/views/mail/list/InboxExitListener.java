/*
 * Dialog button handler that ends the inbox activity by calling finish(), whichever button was
 * pressed.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class InboxExitListener implements DialogInterface.OnClickListener {

		final InboxMailListActivity activity;

		InboxExitListener(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
		}
	}
