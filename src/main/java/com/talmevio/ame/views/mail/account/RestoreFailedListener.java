/*
 * Dialog button handler that makes the account list activity call loadAccounts when pressed,
 * ignoring the dialog and button arguments.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class RestoreFailedListener implements DialogInterface.OnClickListener {

	final CommonAccountListActivity activity;

	RestoreFailedListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reload after a failed restore; the selection is cleared.
		activity.loadAccounts();
	}
}
