/*
 * Dialog button handler that calls reloadList on the inbox list activity it was built with
 * whenever it is pressed.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class InboxErrorListener implements DialogInterface.OnClickListener {

		final InboxMailListActivity activity;

		InboxErrorListener(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Dialog button that has the inbox activity reload its mail list.
		 */
		public void onClick(DialogInterface dialog, int which) {
			activity.reloadList();
		}
	}
