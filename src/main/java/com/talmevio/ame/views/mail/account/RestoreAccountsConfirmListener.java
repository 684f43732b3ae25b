/*
 * Confirm-button handler for dialog 3. It starts restoring the selected accounts' trash mails
 * through startRestoreSelected, which shows the progress dialog first.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class RestoreAccountsConfirmListener implements DialogInterface.OnClickListener {

	final CommonAccountListActivity activity;

	RestoreAccountsConfirmListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startRestoreSelected();
	}
}
