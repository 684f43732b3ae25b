/*
 * Dialog click listener that reloads the outbox list through the activity's refreshList whenever
 * its button is clicked.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

class OutboxConfirmDialogListener implements android.content.DialogInterface.OnClickListener{
	
	final OutboxMailListActivity activity;
	
	OutboxConfirmDialogListener(OutboxMailListActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which){
		activity.refreshList();
	}
	
}
