/*
 * Turns messages posted to this Handler into dialogs on InboxMailListActivity. Codes 6 to 11 show
 * their dialog, while 9, 10 and any unlisted code first dismiss the activity's syncDialog.
 */
package com.talmevio.ame.views.mail.list;

import android.os.Handler;
import android.os.Message;

class InboxMailHandler extends Handler{
	
	final InboxMailListActivity activity;

	InboxMailHandler(InboxMailListActivity activity){
		this.activity = activity;
	}
	
	// each message code opens the dialog with the same id
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
			case 6:
				activity.showDialog(6); 
				break;
			case 7:
				activity.showDialog(7);
				break;
			case 8:
				activity.showDialog(8);
				break;
			case 9:
				activity.syncDialog.dismiss();
				// Dropping the cached dialog 9 makes showDialog build it again through
				// onCreateDialog rather than reuse the old instance.
				activity.removeDialog(9);
				activity.showDialog(9);
				break;
			case 10:
				activity.syncDialog.dismiss();
				activity.showDialog(10);
				break;
			case 11:
				activity.showDialog(11);
				break;
			default:
				activity.syncDialog.dismiss();
				activity.showDialog(-1);
				break;
		}
	}	

}
