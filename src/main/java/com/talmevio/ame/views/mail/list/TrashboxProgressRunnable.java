/*
 * Counts scrollPosition up to 100 and posts one progress update per step. For example, from 0 it
 * posts 100 updates and ends at 100.
 */
package com.talmevio.ame.views.mail.list;

	class TrashboxProgressRunnable implements Runnable {

		final TrashboxMailListActivity activity;

		TrashboxProgressRunnable(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void run() {
			while (activity.scrollPosition < 100) {
				activity.handler.post(new TrashboxProgressPostRunnable(this));
				activity.scrollPosition++;
			}
		}
	}
