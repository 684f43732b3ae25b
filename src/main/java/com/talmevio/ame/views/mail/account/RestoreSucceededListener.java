/*
 * Dialog button handler that reacts to a press by calling loadAccounts on the account list
 * activity it was given.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class RestoreSucceededListener implements DialogInterface.OnClickListener {

	final CommonAccountListActivity activity;

	RestoreSucceededListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reload after a successful restore; the selection is cleared.
		activity.loadAccounts();
	}
}
