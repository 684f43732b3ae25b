package com.talmevio.ame.views.mail.query;

/**
 * Puts the loaded rows into the mail list, refreshes it and closes the progress dialog once
 * loading is done.
 */
class ListRefresher implements Runnable {
	final MailListActivity activity;

	ListRefresher(MailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.mailItems.clear();
		this.activity.mailItems.addAll(this.activity.loadedMails);
		this.activity.adapter.notifyDataSetChanged();
		this.activity.progressDialog.dismiss();
		this.activity.adapter.notifyDataSetChanged();
	}
}
