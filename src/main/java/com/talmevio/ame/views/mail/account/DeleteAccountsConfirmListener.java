/*
 * Confirm-button handler for dialog 2. It starts deleting the selected accounts' mails through
 * startDeleteSelected, which shows the progress dialog first.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class DeleteAccountsConfirmListener implements DialogInterface.OnClickListener {

	final CommonAccountListActivity activity;
	
	DeleteAccountsConfirmListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startDeleteSelected();
	}
}
