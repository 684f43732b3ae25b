/*
 * Dialog button handler that leaves the compose screen for account settings: it starts the
 * "action_account_settings" intent with ACCOUNT_ID -1, then finishes CreateNewMailActivity after
 * starting it.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;
import android.content.Intent;

class AccountSettingsClickListener implements
		DialogInterface.OnClickListener {
	AccountSettingsClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int j) {
		Intent intent = new Intent("action_account_settings");
		intent.putExtra("ACCOUNT_ID", -1);
		activity.startActivity(intent);
		activity.finish();
	}

	private final CreateNewMailActivity activity;
}
