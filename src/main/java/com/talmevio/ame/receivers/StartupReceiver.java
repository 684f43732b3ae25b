/*
 * Sets up the database helper and DAO context when its broadcast arrives, then loads the account
 * marked for auto sync. If there is one, it starts AutoReceiveMailService with that account and
 * shows the account notification. Exceptions are printed and swallowed.
 */
package com.talmevio.ame.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;

public class StartupReceiver extends BroadcastReceiver implements ResourceConstants {

	public void onReceive(Context context, Intent intent) {
		try{
			Log.d("[AndroidMobileEmail]", "Start Receiver Started. - onReceive");
			DatabaseManager.setAppContext(context);
			DatabaseManager.initHelper();
			DaoProvider.setContext(context);
			
			// load account info
			AccountConfig config = DaoProvider.getAccountDao().getAutoSyncAccount();
			// With no auto-sync account, no service is started and no notification is shown.
			if(config != null){
				Intent service = new Intent(context,AutoReceiveMailService.class);
				service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				// These keys must match what AutoReceiveMailService.onStart reads: the bundle
				// under "SERVICE_RECV_MAIL_ACCOUNT" and the account inside it under
				// "SERVICE_RECV_MAIL_ACCOUNT_INFO".
				bundle.putSerializable("SERVICE_RECV_MAIL_ACCOUNT_INFO", config);
				service.putExtra("SERVICE_RECV_MAIL_ACCOUNT", bundle);
				context.startService(service);

				CommonUtils.showAccountNotification(context);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
