/*
 * Dialog button handler that calls deleteSelected on the outbox list activity it holds, whatever
 * button or dialog fired it.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

	class OutboxDeleteSelectedDialogListener implements DialogInterface.OnClickListener {

		final OutboxMailListActivity activity;

		OutboxDeleteSelectedDialogListener(OutboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Dialog button that deletes the selected outbox mails.
		 */
		public void onClick(DialogInterface dialog, int which) {
			activity.deleteSelected();
		}
	}
