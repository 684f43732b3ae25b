/*
 * Button handler for AccountActivity with an empty onClick, so a press only closes the dialog; the
 * activity field is never read.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class KeepAccountListener implements DialogInterface.OnClickListener{
	
	final AccountActivity activity;
	
	KeepAccountListener(AccountActivity activity){
		this.activity = activity;
	}

	/**
	 * Declining does nothing and the account stays.
	 */
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
