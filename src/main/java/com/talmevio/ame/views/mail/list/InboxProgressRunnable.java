/*
 * Counts pendingCount up to 100 and posts one progress update per step. For example, starting at 0
 * it posts 100 updates and leaves the count at 100.
 */
package com.talmevio.ame.views.mail.list;

	class InboxProgressRunnable implements Runnable {

		final InboxMailListActivity activity;

		InboxProgressRunnable(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void run() {
			while (activity.pendingCount < 100) {
				activity.handler.post(new InboxProgressPostRunnable(this));
				activity.pendingCount++;
			}
		}
	}
