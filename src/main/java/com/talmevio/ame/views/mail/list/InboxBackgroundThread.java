/*
 * Background thread that runs the inbox activity's new-mail download; any exception thrown by that
 * download ends the thread without being passed on.
 */
package com.talmevio.ame.views.mail.list;

	class InboxBackgroundThread extends Thread {

		final InboxMailListActivity activity;

		InboxBackgroundThread(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void run() {
			try {
				activity.downloadNewMails();
			} catch (Exception e) {

			}
		}
	}
