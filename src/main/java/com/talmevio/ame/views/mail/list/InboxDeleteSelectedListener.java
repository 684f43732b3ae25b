/*
 * Dialog button handler for the inbox list activity; a press calls the activity's
 * deleteSelectedMails and ignores the dialog and button arguments.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class InboxDeleteSelectedListener implements DialogInterface.OnClickListener {

		final InboxMailListActivity activity;

		InboxDeleteSelectedListener(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Dialog button that deletes the selected inbox mails.
		 */
		public void onClick(DialogInterface dialog, int which) {
			activity.deleteSelectedMails();
		}
	}
