/*
 * Dialog click listener that reloads the sent-box list through the activity's refreshList when its
 * button is clicked.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

class SentboxConfirmDialogListener implements android.content.DialogInterface.OnClickListener{
	
	final SentboxMailListActivity activity;
	
	SentboxConfirmDialogListener(SentboxMailListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		activity.refreshList();
	}

}
