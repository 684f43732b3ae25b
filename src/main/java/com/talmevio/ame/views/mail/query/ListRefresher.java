package com.talmevio.ame.views.mail.query;

/**
 * Refreshes the mail list and closes the progress dialog once loading is done.
 */
class ListRefresher implements Runnable {
	final MailListActivity activity;

	ListRefresher(MailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.adapter.notifyDataSetChanged();
		this.activity.progressDialog.dismiss();
		this.activity.adapter.notifyDataSetChanged();
	}
}
