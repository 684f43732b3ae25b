/*
 * Dialog click listener that calls the sent-box activity's deleteSelected when its button is
 * clicked, acting on the current selection.
 */
package com.talmevio.ame.views.mail.list;

import android.content.DialogInterface;

class SentboxDeleteDialogListener  implements android.content.DialogInterface.OnClickListener
{	

	final SentboxMailListActivity activity;
	
	SentboxDeleteDialogListener(SentboxMailListActivity activity){
		this.activity = activity;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.deleteSelected();
	}
	
}
