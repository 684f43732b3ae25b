package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class NoOpAccountDialogListener2 implements DialogInterface.OnClickListener{
	
	final AccountActivity activity;
	
	NoOpAccountDialogListener2(AccountActivity activity){
		this.activity = activity;
	}

	/**
	 * Declining does nothing and the account stays.
	 */
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
