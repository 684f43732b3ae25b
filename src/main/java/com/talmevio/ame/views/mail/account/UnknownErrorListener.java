/*
 * Dialog button handler whose only action is to call loadAccounts on the account list activity
 * passed to its constructor.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class UnknownErrorListener implements DialogInterface.OnClickListener {

	final CommonAccountListActivity activity;

	UnknownErrorListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reloads the accounts from the store and clears the selection.
		activity.loadAccounts();
	}
	
}
