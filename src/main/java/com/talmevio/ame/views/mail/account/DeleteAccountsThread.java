/*
 * Worker thread for deletion. After a 2000 ms pause it calls deleteSelectedMails and posts 0 on
 * success, 1 when the call returns -1, or -1 on any exception.
 */
package com.talmevio.ame.views.mail.account;

import android.util.Log;

class DeleteAccountsThread extends Thread {

	final CommonAccountListActivity activity;

	DeleteAccountsThread(CommonAccountListActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		try {
			Thread.sleep(2000);

			if (activity.deleteSelectedMails() != -1) {
				activity.postResultMessage(0);
			} else {
				activity.postResultMessage(1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("[AndroidMobileEmail]", ex.toString());
			activity.postResultMessage(-1);
		}
	}
}
