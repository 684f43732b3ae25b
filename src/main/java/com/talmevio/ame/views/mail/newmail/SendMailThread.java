/*
 * Background thread that calls sendMail on the listener's activity; an exception ends the thread
 * with nothing posted or logged.
 */
package com.talmevio.ame.views.mail.newmail;

class SendMailThread extends Thread {
	SendMailThread(SendMailClickListener sendMailClickListener) {
		this.owner = sendMailClickListener;
	}

	public void run() {
		try {
			owner.activity.sendMail();
		} catch (Exception e) {
		}
	}

	private final SendMailClickListener owner;
}
