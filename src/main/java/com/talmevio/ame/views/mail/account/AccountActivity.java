/*
 * Shows the stored mail accounts in a list and lets the user open, add or delete them. Each
 * onResume reloads the list by running LoadMailboxAccountsTask on the accounts field. A tap sends
 * the account's getPort value as ACCOUNT_ID to the "action_account_settings" screen, and the add
 * button gets an AccountSettingsClickListener. A long press opens a one-item context menu;
 * choosing it shows a confirmation dialog whose id is the row position. The database helper and
 * DaoProvider context are set in onCreate before any account query runs.
 */
package com.talmevio.ame.views.mail.account;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.adapter.OptionListAdapter;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.receivers.AutoReceiveMailService;

import java.util.ArrayList;

import net.youmi.android.AdView;

public class AccountActivity extends ListActivity implements ResourceConstants{
	
	ProgressDialog progressDialog = null;

	/**
	 * List handed to LoadMailboxAccountsTask on every onResume; the same field is passed each
	 * time.
	 */
	ArrayList accounts = null;

	OptionListAdapter accountAdapter = null;

	/**
	 * Returns the DAO's deleteAccount result; on any exception it shows the error dialog (id -1)
	 * and returns -1.
	 */
	final int deleteAccount(int _id) {
		int result = 0;
		try {
			result = DaoProvider.getAccountDao().deleteAccount(_id);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.toString());
			// Dialog id -1 is the error dialog built by onCreateDialog.
			showDialog(-1);
			result = -1;
		}
		return result;
	}

	/**
	 * Targets AutoReceiveMailService by explicit class; if it is not running, stopService only
	 * returns false.
	 */
	final void stopAutoReceive() {
		Intent sender = new Intent(this, AutoReceiveMailService.class);
		stopService(sender);

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The dialog id is the list position, which is never negative, so it cannot collide with
		// the error dialog id -1. The dialog cached under a position is dropped first, since that
		// position may hold another account after a reload.
		removeDialog(info.position);
		showDialog(info.position);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.account_list);
		// The database helper and DAO context must be ready before onResume starts the load task
		// or a delete runs, and onCreate always runs before onResume.
		DatabaseManager.setAppContext(this);
		DatabaseManager.initHelper();
		DaoProvider.setContext(getApplicationContext());
		setTitle(getResources().getText(R.string.account_setting_name).toString() + " - "
				+ getResources().getText(R.string.account_list).toString());
		Button addAccountButton = (Button) findViewById(R.id.btn_add_account);
		addAccountButton.setOnClickListener(new AccountSettingsClickListener(this));
		// Without this registration a long press would never reach onCreateContextMenu.
		registerForContextMenu(getListView());
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
		ListView listView = (ListView) v;
		// The header shows this row's username, so the menu names the account about to be deleted.
		ConnectionInfo connInfo = (ConnectionInfo) listView.getItemAtPosition(info.position);

		menu.setHeaderTitle(connInfo.getUsername()).setHeaderIcon(R.drawable.icon_mailbox);
		// The only item has id 0, and onContextItemSelected does not look at the id; another item
		// would need a check there.
		menu.add(0, 0, 0, getResources().getText(R.string.ctx_menu_delete));

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case -1:
			String message1 = getString(R.string.msg_config_account);
			Dialog dialog1 = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_error), message1,
					R.drawable.icon_error, new FinishActivityListener(this), null);
			return dialog1;
		default:
			// Any other id is the list position of the account to remove
			ListView accountList = this.getListView();
			final ConnectionInfo account = (ConnectionInfo) accountList.getItemAtPosition(id);
			// Null when the dialog is restored, e.g. after rotation, before the list is loaded; the
			// dialog is then left out.
			if (account == null) {
				return null;
			}

			// Accounts whose getPassword value equals "Y" get the auto-sync message and its own
			// pair of listeners; the others get the plain confirmation naming the username.
			if (account.getPassword().equals("Y")) {
				String message = getString(R.string.delete_auto_sync_account_msg);
				Dialog dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_confirm), message,
						R.drawable.icon_alert, new AutoSyncAccountRemovalListener(AccountActivity.this, account),
						new KeepAutoSyncAccountListener(AccountActivity.this));
				return dialog;
			}
			String message = getString(R.string.delete_confirm_msg) + account.getUsername() + "?";
			Dialog dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_confirm), message,
					R.drawable.icon_alert, new AccountRemovalListener(this, account), new KeepAccountListener(this));
			return dialog;

		}
	}

	@Override
	protected void onDestroy() {
		// Closes the account DAO's database; AccountSettingActivity.onDestroy does the same.
		DaoProvider.getAccountDao().closeDatabase();
		try {
			// Inside try so that a failing ad view cleanup only logs and super.onDestroy still
			// runs.
			AdView adView = (AdView) this.findViewById(R.id.umAd);
			if (adView != null) {
				adView.onDestroy();
			}

		} catch (Exception exception) {
			Log.e("[AndroidMobileEmail]", exception.toString());
		}

		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView listView, View v, int position, long id) {
		ConnectionInfo info = (ConnectionInfo) listView.getItemAtPosition(position);
		Intent accountSettingIntent = new Intent("action_account_settings");
		// AccountSettingActivity reads this value in onCreate, and -1 there means a new account.
		accountSettingIntent.putExtra("ACCOUNT_ID", info.getPort());
		startActivity(accountSettingIntent);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up changes made in the settings screen when the user
		// returns.
		new LoadMailboxAccountsTask(this).execute(new ArrayList[] { accounts });
		MobclickAgent.onResume(this);
	}

}
