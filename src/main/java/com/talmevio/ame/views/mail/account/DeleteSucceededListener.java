/*
 * Dialog button handler that keeps the account list activity and makes it call loadAccounts on a
 * press; the which value is ignored.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class DeleteSucceededListener implements DialogInterface.OnClickListener {

	final CommonAccountListActivity activity;

	DeleteSucceededListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reload after a successful delete; the old selection is dropped.
		activity.loadAccounts();
	}

}
