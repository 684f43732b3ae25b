/*
 * Sets the progress bar to whatever pendingCount holds when this runs, not when posted.
 */
package com.talmevio.ame.views.mail.query;

class ProgressUpdater implements Runnable {
	final ProgressTicker parent;

	ProgressUpdater(ProgressTicker parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.activity.progressBar
				.setProgress(this.parent.activity.pendingCount);
	}
};
