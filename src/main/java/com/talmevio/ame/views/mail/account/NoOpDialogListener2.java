package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class NoOpDialogListener2 implements DialogInterface.OnClickListener {
	final CommonAccountListActivity activity;
	NoOpDialogListener2(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
