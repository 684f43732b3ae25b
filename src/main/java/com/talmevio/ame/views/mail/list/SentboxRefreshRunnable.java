package com.talmevio.ame.views.mail.list;

class SentboxRefreshRunnable implements Runnable{
	
	final SentboxMailListActivity activity;
	
	SentboxRefreshRunnable(SentboxMailListActivity activity){
		this.activity = activity;
	}

	/**
	 * Puts the loaded rows into the list and dismisses the progress dialog. The menu items stay
	 * null until the options menu exists, and until then their state is left alone. Afterwards they are enabled only while at least one
	 * mail is loaded.
	 */
	@Override
	public void run() {
		
		activity.mailList.clear();
		activity.mailList.addAll(activity.loadedMails);
		activity.mailAdapter.notifyDataSetChanged();
		activity.progressDialog.dismiss();
		activity.mailAdapter.notifyDataSetChanged();
		
		if (activity.deleteMenuItem != null && activity.clearMenuItem != null){
			if (activity.mailList != null && activity.mailList.size() > 0){
				activity.deleteMenuItem.setEnabled(true);
				activity.clearMenuItem.setEnabled(true);
			}else{
				activity.deleteMenuItem.setEnabled(false);
				activity.clearMenuItem.setEnabled(false);
			}
		}
	}
}
