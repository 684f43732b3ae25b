/*
 * Thread body started by loadAccounts. It calls loadAccountsFromStore on that new thread.
 */
package com.talmevio.ame.views.mail.account;

class LoadAccountsRunnable implements Runnable {

	final CommonAccountListActivity activity;
	LoadAccountsRunnable(CommonAccountListActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadAccountsFromStore();
	}

}
