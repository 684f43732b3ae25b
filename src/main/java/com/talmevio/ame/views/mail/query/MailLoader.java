/*
 * Wraps MailListActivity's fetchPage in a Runnable for a thread or handler.
 */
package com.talmevio.ame.views.mail.query;

class MailLoader implements Runnable {
	final MailListActivity activity;

	MailLoader(MailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.fetchPage();
	}
}
