/*
 * Opens the account settings screen through the implicit action "action_account_settings", with
 * ACCOUNT_ID -1 and request code 1, so the result returns to AccountActivity.
 */
package com.talmevio.ame.views.mail.account;

import android.content.Intent;
import android.view.View;

class AccountSettingsClickListener implements View.OnClickListener {
	final AccountActivity activity;
	
	AccountSettingsClickListener(final AccountActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent("action_account_settings");
		intent.putExtra("ACCOUNT_ID", -1);
		activity.startActivityForResult(intent, 1);
	}
	
}
