package com.talmevio.ame.views.mail.account;

class RestoreAccountsThread extends Thread {

	final CommonAccountListActivity activity;

	RestoreAccountsThread(CommonAccountListActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		try {
			// -1 or an exception selects failure dialog 5; any other value selects success dialog 4.
			if (activity.restoreSelectedMails() != -1) {
				activity.postResultMessage(4);
			} else {
				activity.postResultMessage(5);
			}
		} catch (Exception ex) {
			activity.postResultMessage(5);
		}
	}
}
