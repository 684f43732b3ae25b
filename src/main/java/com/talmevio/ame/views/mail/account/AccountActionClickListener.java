/*
 * Click handler for the sync button. It posts code 11 (low space) when neither internal nor
 * external storage has enough room, and otherwise starts fetching the selected account.
 */
package com.talmevio.ame.views.mail.account;

import android.view.View;

import com.talmevio.ame.common.util.CommonUtils;

class AccountActionClickListener implements View.OnClickListener {
	final CommonAccountListActivity activity;
	AccountActionClickListener(CommonAccountListActivity activity){
		this.activity = activity;
	}
    
	@Override
	public void onClick(View v) {
		if(!CommonUtils.hasEnoughInternalSpace() && !CommonUtils.hasEnoughExternalSpace()){
			// 空间不足
			activity.postResultMessage(11);
		} else {
			activity.startFetchSelected();
		}
	}

}
