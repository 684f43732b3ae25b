/*
 * Dialog button handler that calls deleteAccountMails on the trash-box list activity it was built
 * with, on any press.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	/**
	 * Dialog button that deletes all of the account's mails through the trash-box activity.
	 */
	class TrashboxDeleteAllListener implements DialogInterface.OnClickListener {

		final TrashboxMailListActivity activity;

		TrashboxDeleteAllListener(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which) {
			activity.deleteAccountMails();
		}
	}
