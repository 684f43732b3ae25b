/*
 * Dialog click listener that keeps the outbox activity; its onClick body is empty, so clicking
 * runs no code here.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

class OutboxIgnoreDialogListener implements android.content.DialogInterface.OnClickListener
{
	
	final OutboxMailListActivity activity;
	
	OutboxIgnoreDialogListener(OutboxMailListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
