/*
 * Counts the activity's pendingCount up to 100, posting a ProgressUpdater to its handler before
 * each increment.
 */
package com.talmevio.ame.views.mail.query;

class ProgressTicker implements Runnable {
	final MailListActivity activity;

	ProgressTicker(MailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (this.activity.pendingCount < 100) {
			this.activity.handler.post(new ProgressUpdater(this));
			this.activity.pendingCount += 1;
		}
	}
}
