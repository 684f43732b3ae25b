/*
 * Dialog button handler that calls the trash activity's refreshList(), whichever button index it
 * receives.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class TrashboxDialogConfirmListener implements DialogInterface.OnClickListener {

		final TrashboxMailListActivity activity;

		TrashboxDialogConfirmListener(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which) {
			activity.refreshList();
		}
	}
