/*
 * Runnable that calls the outbox activity's loadMails() on whatever thread runs it.
 */
package com.talmevio.ame.views.mail.list;

	class OutboxReloadRunnable implements Runnable {

		final OutboxMailListActivity activity;

		OutboxReloadRunnable(OutboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void run() {
			activity.loadMails();
		}
	}
