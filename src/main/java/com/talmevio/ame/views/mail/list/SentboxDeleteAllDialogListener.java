/*
 * Dialog click listener that calls the sent-box activity's deleteAll when its button is clicked,
 * typically a confirmation button.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

class SentboxDeleteAllDialogListener implements android.content.DialogInterface.OnClickListener
{	

	final SentboxMailListActivity activity;
	
	SentboxDeleteAllDialogListener(SentboxMailListActivity activity)
	{
		this.activity = activity;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.deleteAll();
	}
}
