/*
 * Dialog button handler that calls restoreSelectedMails on the trash-box list activity it holds,
 * whenever it is pressed and by whichever button.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class TrashboxRestoreSelectedListener implements DialogInterface.OnClickListener {

		final TrashboxMailListActivity activity;

		TrashboxRestoreSelectedListener(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Dialog button that restores the selected mails through the trash-box activity.
		 */
		public void onClick(DialogInterface dialog, int which) {
			activity.restoreSelectedMails();
		}
	}
