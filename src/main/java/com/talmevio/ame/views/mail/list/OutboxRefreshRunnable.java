package com.talmevio.ame.views.mail.list;

	class OutboxRefreshRunnable implements Runnable {

		final OutboxMailListActivity activity;

		OutboxRefreshRunnable(OutboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Puts the loaded rows into the list, redraws it, closes the progress dialog, then enables
		 * delete and clear only if mails exist.
		 */
		public void run() {
			activity.mailList.clear();
			activity.mailList.addAll(activity.loadedMails);
			activity.mailAdapter.notifyDataSetChanged();
			activity.progressDialog.dismiss();
			activity.mailAdapter.notifyDataSetChanged();
			// Menu states are left untouched while either item is still null.
			if (activity.deleteMenuItem != null
					&& activity.clearMenuItem != null) {
				if (activity.mailList != null && activity.mailList.size() > 0) {
					activity.deleteMenuItem.setEnabled(true);
					activity.clearMenuItem.setEnabled(true);
				} else {
					activity.deleteMenuItem.setEnabled(false);
					activity.clearMenuItem.setEnabled(false);
				}
			}
		}
	}
