/*
 * Counts scrollPosition up to 100 and posts one progress update per step. For example, from 95 it
 * posts five updates and stops at 100.
 */
package com.talmevio.ame.views.mail.list;

	class OutboxProgressRunnable implements Runnable {

		final OutboxMailListActivity activity;

		OutboxProgressRunnable(OutboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void run() {
			while (activity.scrollPosition < 100) {
				activity.handler
						.post(new OutboxProgressPostRunnable(this));
				activity.scrollPosition++;
			}
		}
	}
