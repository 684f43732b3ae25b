package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class ReloadAccountsListener implements DialogInterface.OnClickListener {
	
	final CommonAccountListActivity activity;

	ReloadAccountsListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Rebuilding the list also drops the current selection.
		activity.loadAccounts();
	}

}
