/*
 * Runs on the handler's thread and sets the trash progress bar to scrollPosition as read when it
 * runs, not when it was posted.
 */
package com.talmevio.ame.views.mail.list;

	class TrashboxProgressPostRunnable implements Runnable {

		final TrashboxProgressRunnable runner;

		TrashboxProgressPostRunnable(TrashboxProgressRunnable runner) {
			super();
			this.runner = runner;
		}

		public void run() {
			runner.activity.progressBar
					.setProgress(runner.activity.scrollPosition);
		}
	}
