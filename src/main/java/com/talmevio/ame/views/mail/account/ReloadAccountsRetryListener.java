package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class ReloadAccountsRetryListener implements DialogInterface.OnClickListener {

	final CommonAccountListActivity activity;

	ReloadAccountsRetryListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reload after a successful restore; the selection is cleared.
		activity.loadAccounts();
	}
}
