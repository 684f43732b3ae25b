/*
 * Dialog button handler that answers any press by calling loadAccounts on the account list
 * activity it holds.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class LowSpaceListener implements DialogInterface.OnClickListener {
	
	final CommonAccountListActivity activity;

	LowSpaceListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Rebuilding the list also drops the current selection.
		activity.loadAccounts();
	}

}
