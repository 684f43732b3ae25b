/*
 * Dialog click listener that holds the outbox activity; its onClick has no body, so a click
 * triggers no action here.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

class OutboxCancelDialogListener implements android.content.DialogInterface.OnClickListener{
	
	final OutboxMailListActivity activity;
	
	OutboxCancelDialogListener(OutboxMailListActivity activity){
		this.activity = activity;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which){
		
	}
	
}
