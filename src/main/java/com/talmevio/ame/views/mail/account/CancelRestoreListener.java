/*
 * Empty dialog button handler: a click only closes the dialog, and the activity passed in is
 * stored but never used.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class CancelRestoreListener implements DialogInterface.OnClickListener {
	final CommonAccountListActivity activity;
	CancelRestoreListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
