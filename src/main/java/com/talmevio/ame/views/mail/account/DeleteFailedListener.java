/*
 * Dialog button handler that holds the account list activity; a press calls loadAccounts on that
 * activity and nothing else.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class DeleteFailedListener implements DialogInterface.OnClickListener {

	final CommonAccountListActivity activity;

	DeleteFailedListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reload after a failed delete; the list and selection start fresh.
		activity.loadAccounts();
	}
}
