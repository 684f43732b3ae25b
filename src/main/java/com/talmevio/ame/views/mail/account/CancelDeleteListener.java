/*
 * Dialog button handler with an empty onClick, so a press only closes the dialog; the stored
 * activity is never read.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	
	final CommonAccountListActivity activity;
	
	CancelDeleteListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
