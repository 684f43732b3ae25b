/*
 * Turns messages from worker code into UI on CreateNewMailActivity. Each message first dismisses
 * progressDialog when it is set, then message.what picks the dialog id for showDialog. Values -1,
 * 3 to 7, 9, 10 and 11 show the dialog with that id, while 2 and any other value only dismiss.
 */
package com.talmevio.ame.views.mail.newmail;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler {
	DialogMessageHandler(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void handleMessage(Message message) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (message.what) {
		case -1:
			activity.showDialog(-1);
			break;

		case 2:
			activity.progressDialog.dismiss();
			break;

		case 3:
			activity.showDialog(3);
			break;

		case 4:
			activity.showDialog(4);
			break;

		case 5:
			activity.showDialog(5);
			break;

		case 6:
			activity.showDialog(6);
			break;

		case 7:
			activity.showDialog(7);
			break;

		case 9:
			activity.showDialog(9);
			break;

		case 10:
			activity.showDialog(10);
			break;

		case 11:
			activity.showDialog(11);
			break;
		}
	}

	private final CreateNewMailActivity activity;
}
