/*
 * Runs on the handler's thread and sets the outbox progress bar to scrollPosition as read when it
 * runs, not when it was posted.
 */
package com.talmevio.ame.views.mail.list;

	class OutboxProgressPostRunnable implements Runnable {

		final OutboxProgressRunnable runner;

		OutboxProgressPostRunnable(OutboxProgressRunnable runner) {
			super();
			this.runner = runner;
		}

		public void run() {
			runner.activity.progressBar
					.setProgress( runner.activity.scrollPosition);
		}
	}
