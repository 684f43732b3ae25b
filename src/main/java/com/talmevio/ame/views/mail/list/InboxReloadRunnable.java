/*
 * Runnable that calls the inbox activity's loadMails() on whatever thread runs it.
 */
package com.talmevio.ame.views.mail.list;

	class InboxReloadRunnable implements Runnable {

		final InboxMailListActivity activity;

		InboxReloadRunnable(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void run() {
			activity.loadMails();
		}
	}
