/*
 * Runnable that calls the trash activity's loadMailPage() on whatever thread runs it.
 */
package com.talmevio.ame.views.mail.list;

	class TrashboxReloadRunnable implements Runnable {

		final TrashboxMailListActivity activity;

		TrashboxReloadRunnable(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void run() {
			activity.loadMailPage();
		}
	}
