/*
 * Handles a broadcast that carries an AccountConfig under "RECEIVER_ACCOUNT", the extra
 * MailPollTask puts on its poll broadcast. It sets up the shared database helper and DAO context.
 * Then, when the network is connected and external storage is mounted, writable and has enough
 * space, it fetches the account's messages, stores any new ones through the mail DAO and posts a
 * notification with their count. Exceptions are logged, and the helper is closed in the finally
 * block.
 */
package com.talmevio.ame.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.database.EmailDatabaseHelper;
import com.talmevio.ame.common.mail.MailFetcher;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;

import java.util.ArrayList;

public class AutoReceiveMailReceiver extends BroadcastReceiver implements ResourceConstants{

	public void onReceive(Context context, Intent intent) {
		DatabaseManager.setAppContext(context.getApplicationContext());
		EmailDatabaseHelper dbHelper = DatabaseManager.initHelper();
		DaoProvider.setContext(context.getApplicationContext());
		AccountConfig config = (AccountConfig) intent
				.getSerializableExtra("RECEIVER_ACCOUNT");
		try {
			// If any check fails or no account came with the intent, nothing is fetched, but the
			// helper is still closed below.
			if (CommonUtils.isNetworkConnected(context)
					&& CommonUtils.isExternalStorageMounted()
					&& !CommonUtils.isExternalStorageReadOnly()
					&& CommonUtils.hasEnoughExternalSpace()
					&& config != null) {
				boolean isDebug = config.isDebug();
				MailFetcher fetcher = new MailFetcher(config, isDebug, context);

				ArrayList newMsgList = fetcher.fetchMessages(config);
				if(newMsgList!=null && newMsgList.size() > 0){
					Log.d("[AndroidMobileEmail]","size = " + newMsgList.size());
					// The messages are stored before the notification is built, so a failed insert
					// also skips the notification.
					DaoProvider.getMailDao().insertMails(newMsgList, config.getPort(), true);

					// The count sits between two string resources; for 3 new mails the title is
					// tip1, then "3", then tip2.
					String title = context.getString(R.string.common_msg_new_mail_tip1) + newMsgList.size()
							+ context.getString(R.string.common_msg_new_mail_tip2);
					
					// Carries the account's port, username and host to the notification.
					ConnectionInfo connection = new ConnectionInfo();
					connection.setPort(config.getPort());
					connection.setUsername(config.getUsername());
					connection.setHost(config.getHost());
					
					// show new mail notification
					CommonUtils.showNewMailNotification(context, title, connection);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", "Auto Received mail exception.");
		} finally {
			dbHelper.close();
			Log.v("[AndroidMobileEmail]", "Close database successfully.");
		}
	}
}
