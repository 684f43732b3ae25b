/*
 * Binds a dialog button to OutboxMailListActivity so that a press triggers that activity's
 * deleteAll; the dialog and which arguments are ignored.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

/**
 * Calls deleteAll on the outbox screen when clicked, with no further check.
 */
class OutboxDeleteAllDialogListener implements android.content.DialogInterface.OnClickListener
{	
	final OutboxMailListActivity activity;
	
	OutboxDeleteAllDialogListener(OutboxMailListActivity activity)
	{
		this.activity = activity;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.deleteAll();
	}
}
