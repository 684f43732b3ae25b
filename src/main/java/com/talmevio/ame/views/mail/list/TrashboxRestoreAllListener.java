/*
 * Dialog button handler that makes the trash-box list activity run restoreAccountMails on a press,
 * whichever button it is wired to.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class TrashboxRestoreAllListener implements DialogInterface.OnClickListener {

		final TrashboxMailListActivity activity;

		TrashboxRestoreAllListener(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Dialog button that restores all of the account's mails through the trash-box activity.
		 */
		public void onClick(DialogInterface dialog, int which) {
			activity.restoreAccountMails();
		}
	}
