/*
 * Runs fetchMailsForAccount off the UI thread. That method posts its own result codes, so
 * exceptions caught here are dropped.
 */
package com.talmevio.ame.views.mail.account;

class FetchMailsThread extends Thread {
	final CommonAccountListActivity activity;
	
	FetchMailsThread(CommonAccountListActivity activity){
		this.activity = activity;
	}
    public void run() {
        try {
        	activity.fetchMailsForAccount();
        } catch (Exception ex) {
        }
    }
 }
