/*
 * Runs on the handler's thread and sets the activity's progress bar to pendingCount as read when
 * it runs, not when it was posted.
 */
package com.talmevio.ame.views.mail.list;

	class InboxProgressPostRunnable implements Runnable {

		final InboxProgressRunnable runner;

		InboxProgressPostRunnable(InboxProgressRunnable runner) {
			super();
			this.runner = runner;
		}

		public void run() {
			runner.activity.progressBar
					.setProgress(runner.activity.pendingCount);
		}
	}
