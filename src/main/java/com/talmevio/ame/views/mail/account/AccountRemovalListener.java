/*
 * Confirm-button handler that deletes one account, keyed by its port. On success it reloads the
 * AccountActivity list and shows a success toast. A result of -1 shows a failure toast instead.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;
import android.widget.Toast;

import com.talmevio.ame.R;
import com.talmevio.ame.common.model.ConnectionInfo;

import java.util.ArrayList;

class AccountRemovalListener implements DialogInterface.OnClickListener {
	
	final AccountActivity activity;
	final ConnectionInfo connectionInfo;
	AccountRemovalListener(AccountActivity activity, ConnectionInfo connectionInfo){
		this.activity = activity;
		this.connectionInfo = connectionInfo;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Like AutoSyncAccountRemovalListener, but auto receive keeps running. A result other than -1
		// reloads the list.
		if (activity.deleteAccount(this.connectionInfo.getPort()) != -1) {
			// The task gets a new one-element array and replaces that element with a fresh list,
			// so activity.accounts itself is left as it was.
			new LoadMailboxAccountsTask(activity)
					.execute(new ArrayList[] { activity.accounts });
			Toast.makeText(activity,
					activity.getString(R.string.common_delete_success_msg),
					Toast.LENGTH_LONG).show();

		} else {
			Toast.makeText(activity,
					activity.getString(R.string.common_delete_failure_msg),
					Toast.LENGTH_LONG).show();
		}
	}

}
