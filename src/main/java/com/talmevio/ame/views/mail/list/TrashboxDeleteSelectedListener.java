/*
 * Dialog button handler that calls deleteSelectedMails on its trash-box list activity when
 * pressed, ignoring the dialog and button arguments.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class TrashboxDeleteSelectedListener implements DialogInterface.OnClickListener {

		final TrashboxMailListActivity activity;

		TrashboxDeleteSelectedListener(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Dialog button that deletes the selected mails through the trash-box activity.
		 */
		public void onClick(DialogInterface dialog, int which) {
			activity.deleteSelectedMails();
		}
	}
