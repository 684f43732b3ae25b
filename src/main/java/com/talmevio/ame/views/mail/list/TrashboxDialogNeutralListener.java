/*
 * Dialog button handler whose click runs no code, so the trash activity and its state stay
 * unchanged.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class TrashboxDialogNeutralListener implements DialogInterface.OnClickListener {

		final TrashboxMailListActivity activity;

		TrashboxDialogNeutralListener(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which) {

		}
	}
