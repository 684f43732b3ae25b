/*
 * Dialog button handler that closes the owning AccountActivity by calling finish on it.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	
	final AccountActivity activity;
	FinishActivityListener(AccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
