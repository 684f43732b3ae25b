/*
 * Copies freshly loaded trash mails into the shown list on the thread that runs it. It dismisses
 * the progress dialog and sets the restore and delete menu items to match whether any mails
 * remain.
 */
package com.talmevio.ame.views.mail.list;

	class TrashboxRefreshRunnable implements Runnable {

		final TrashboxMailListActivity activity;

		TrashboxRefreshRunnable(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Puts the loaded rows into the list, redraws it, closes the progress dialog, then enables
		 * the four menu items only if mails exist.
		 */
		public void run() {
			// Contents are replaced in place rather than by assigning a new list, so every holder
			// of this list object sees the new rows.
			activity.mailList.clear();
			activity.mailList.addAll(activity.loadedMails);
			activity.mailAdapter.notifyDataSetChanged();
			activity.progressDialog.dismiss();
			activity.mailAdapter.notifyDataSetChanged();
			// Until all four menu items exist, none of them is changed.
			if (activity.menuDeleteSelected != null
					&& activity.menuDeleteAll != null
					&& activity.menuRestoreSelected != null
					&& activity.menuRestoreAll != null) {
				if (activity.mailList != null && activity.mailList.size() > 0) {
					activity.menuRestoreSelected.setEnabled(true);
					activity.menuRestoreAll.setEnabled(true);
					activity.menuDeleteSelected.setEnabled(true);
					activity.menuDeleteAll.setEnabled(true);
				} else {
					activity.menuRestoreSelected.setEnabled(false);
					activity.menuRestoreAll.setEnabled(false);
					activity.menuDeleteSelected.setEnabled(false);
					activity.menuDeleteAll.setEnabled(false);
				}
			}
		}
	}
