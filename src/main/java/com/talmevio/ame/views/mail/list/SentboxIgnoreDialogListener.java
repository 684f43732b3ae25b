/*
 * Dialog click listener that keeps the sent-box activity; its onClick body is empty, so clicking
 * runs no code here.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

class SentboxIgnoreDialogListener  implements android.content.DialogInterface.OnClickListener
{
	final SentboxMailListActivity activity;
	
	SentboxIgnoreDialogListener(SentboxMailListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
	
}
