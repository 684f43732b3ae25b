package com.talmevio.ame.views.mail.account;

class RefreshListRunnable implements Runnable {
	final CommonAccountListActivity activity;
	RefreshListRunnable(CommonAccountListActivity activity){
		this.activity = activity;
	}
    /**
     * Run through runOnUiThread once the loaded accounts are in the list, because adapter updates
     * and dialog dismissal need the UI thread.
     */
    public void run(){
    	activity.accountAdapter.notifyDataSetChanged();

    	activity.loadingDialog.dismiss();
    	
    	activity.accountAdapter.notifyDataSetChanged();
    }
 }
