/*
 * Reloads AccountActivity's account list. onPreExecute shows progressDialog on the UI thread, and
 * loadAccountsInBackground fills a new list from the account DAO on a worker thread. onPostExecute
 * then closes the dialog and installs a new OptionListAdapter over that list. A DAO exception is
 * logged, and the list is still returned as it stands.
 */
package com.talmevio.ame.views.mail.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.talmevio.ame.R;
import com.talmevio.ame.common.adapter.OptionListAdapter;
import com.talmevio.ame.dao.DaoProvider;

import java.util.ArrayList;

class LoadMailboxAccountsTask extends AsyncTask {
	

	final AccountActivity activity;
	LoadMailboxAccountsTask(AccountActivity activity){
		this.activity = activity;
	}
	@Override
	protected Object doInBackground(Object[] arrayLists) {
        return loadAccountsInBackground((ArrayList[]) arrayLists);
	}
	
	@Override
	protected void onPostExecute(Object result) {
        updateAccountList((ArrayList) result);
    }
	
	protected ArrayList loadAccountsInBackground(ArrayList... params) {
    	
    	// The caller's list in params[0] is replaced rather than filled, so only the array slot
    	// gets the new list.
    	params[0] = new ArrayList();
    	//将所有邮箱放入accounts中
    	try{
    		//加载邮箱
    		DaoProvider.getAccountDao().loadAccountSummaries(params[0]);
    		
    	}catch(Exception ex){
    		Log.e("[AndroidMobileEmail]", ex.toString());
    		ex.printStackTrace();
    	}
    	
    	return params[0];
    }

	@Override
	protected void onPreExecute() {
		
		//显示状态框
		activity.progressDialog = ProgressDialog
				.show(activity,
						activity.getResources().getText(
								R.string.progress_bar_title),
						activity.getResources().getText(
								R.string.progress_bar_msg), true);
	}
	
	/**
	 * Runs on the UI thread after the background load. It relies on onPreExecute having already
	 * set progressDialog.
	 */
	protected void updateAccountList(ArrayList result) {
		
		activity.progressDialog.dismiss();

		activity.accountAdapter = new OptionListAdapter(activity,
				R.layout.account_row, result);

		activity.setListAdapter(activity.accountAdapter);
    }
}
