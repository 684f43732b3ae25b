/*
 * Cancel button of the delete confirmation built in MailListActivity.onCreateDialog; clicking it
 * leaves selectedMails and the list untouched.
 */
package com.talmevio.ame.views.mail.query;

import android.content.DialogInterface;

class CancelDialogListener implements
		DialogInterface.OnClickListener {

	CancelDialogListener(MailListActivity maillistactivity) {
		activity = maillistactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		return;
	}

	final MailListActivity activity;
}
