/*
 * Runnable that calls the sent-box activity's loadMails, so a Thread or handler can run the load.
 */
package com.talmevio.ame.views.mail.list;

class SentboxLoadRunnable implements Runnable{
	
	final SentboxMailListActivity activity;
	
	SentboxLoadRunnable(SentboxMailListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadMails();
	}

}
