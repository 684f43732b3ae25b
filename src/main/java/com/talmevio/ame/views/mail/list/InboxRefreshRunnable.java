package com.talmevio.ame.views.mail.list;

	class InboxRefreshRunnable implements Runnable {

		final InboxMailListActivity activity;

		InboxRefreshRunnable(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Puts the loaded rows into the list, redraws it, closes the loading dialog, then enables
		 * delete and delete-all only if mails exist.
		 */
		public void run() {
			activity.mailList.clear();
			activity.mailList.addAll(activity.loadedMails);
			activity.adapter.notifyDataSetChanged();
			activity.loadingDialog.dismiss();
			activity.adapter.notifyDataSetChanged();
			// Menu states are left untouched while either item is still null.
			if(activity.menuItemDelete != null && activity.menuItemDeleteAll != null) {
				if (activity.mailList != null && activity.mailList.size() > 0) {
					activity.menuItemDelete.setEnabled(true);
					activity.menuItemDeleteAll.setEnabled(true);
				} else {
					activity.menuItemDelete.setEnabled(false);
					activity.menuItemDeleteAll.setEnabled(false);
				}
			}
		}
	}
