package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class InboxDialogFListener implements DialogInterface.OnClickListener {

		final InboxMailListActivity activity;

		InboxDialogFListener(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Dialog button that moves the selected inbox mails.
		 */
		public void onClick(DialogInterface dialog, int which) {
			activity.moveSelectedMails();
		}
	}
