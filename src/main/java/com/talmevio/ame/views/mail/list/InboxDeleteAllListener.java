/*
 * Dialog button handler that holds the inbox list activity and calls deleteAllMails on it when
 * pressed, with no check of its own.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class InboxDeleteAllListener implements DialogInterface.OnClickListener {

		final InboxMailListActivity activity;

		InboxDeleteAllListener(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Dialog button that moves all inbox mails to the trash.
		 */
		public void onClick(DialogInterface dialog, int which) {
			activity.deleteAllMails();
		}
	}
