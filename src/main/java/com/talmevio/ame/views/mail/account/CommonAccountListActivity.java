/*
 * Shows the mail accounts as a checkable list for one mailbox type (I, O, S or T) and runs fetch,
 * delete and restore for the checked accounts. loadAccounts builds the adapter over accountList
 * and selectedList, starts LoadAccountsRunnable on a thread and shows loadingDialog; the loader
 * then fills the list on the UI thread, and RefreshListRunnable closes the dialog. Fetch, delete
 * and restore each show actionDialog and start a thread that calls back into this class. Each
 * thread reports a number through postResultMessage, and those numbers match the dialog ids in
 * onCreateDialog. selectedList is handed to the adapter, and every action reads it.
 */
package com.talmevio.ame.views.mail.account;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.adapter.CheckableListAdapter;
import com.talmevio.ame.common.mail.MailFetcher;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.list.InboxMailListActivity;
import com.talmevio.ame.views.mail.list.OutboxMailListActivity;
import com.talmevio.ame.views.mail.list.SentboxMailListActivity;
import com.talmevio.ame.views.mail.list.TrashboxMailListActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import java.util.ArrayList;

import net.youmi.android.AdView;

/**
 * 此类主要显示邮件帐号,用作邮件列表的帐号过滤.
 */
public class CommonAccountListActivity extends ListActivity implements ResourceConstants {

	/**
	 * One-letter type taken from the MESSAGE_BOX_TYPE extra. I, O, S and T choose the title, the
	 * menu, the list screen opened and the delete behaviour. Any other value matches none of the
	 * branches.
	 */
	private String mailboxType;
	
	/**
	 * Shown by loadAccounts and dismissed by RefreshListRunnable after the loader has moved
	 * accounts into the list.
	 */
	ProgressDialog loadingDialog = null;

	/**
	 * The adapter shows this list; the loader thread's accounts are moved into it on the UI thread.
	 * loadAccounts replaces both lists on every call.
	 */
	private ArrayList accountList = null;

	/**
	 * Read by every action. Fetch needs exactly one entry, delete and restore need at least one,
	 * and new mail takes at most one. loadAccounts replaces it with an empty list.
	 */
	private ArrayList selectedList = null;

	/**
	 * Package-visible because RefreshListRunnable calls notifyDataSetChanged on it.
	 */
	CheckableListAdapter accountAdapter = null;

	private Runnable loadAccountsTask = null;

	/**
	 * Shown just before the fetch, delete or restore thread starts.
	 */
	ProgressDialog actionDialog = null;

	/**
	 * Loaded from the delete-confirm setting. When true, delete and restore first open confirm
	 * dialogs 2 and 3.
	 */
	private boolean confirmActions = true;

	/**
	 * Number of mails in the last fetch, used in the text of dialog 9. It is set on the fetch
	 * thread before code 9 is posted.
	 */
	private int processedCount = 0;

	private Runnable refreshTask = new RefreshListRunnable(this);

	/**
	 * Created while the activity is being built, so messages posted from worker threads are
	 * handled on the UI thread.
	 */
	private Handler uiHandler = new CommonAccountListHandler(this);

	/**
	 * Turns the add-account button into the sync button. A click runs the storage check in
	 * AccountActionClickListener and then startFetchSelected.
	 */
	private void setupAddButton() {
		
		Button button = (Button)findViewById(R.id.btn_add_account);
		button.setText(R.string.button_syn_account);
		button.setOnClickListener(new AccountActionClickListener(this));
	}

	/**
	 * Lets worker threads report results. Codes: 0/1 delete result, 4/5 restore result, 6 no
	 * network, 7 no card, 8 read-only card, 9/10 fetch result, 11 low space, and -1 for an unknown
	 * error.
	 */
	final void postResultMessage(int result) {
		
		Message msg = Message.obtain();
		msg.what = result;
		
		this.uiHandler.sendMessage(msg);
	}

	/**
	 * Checks run in this order: a selection exists, the network is up, the card is mounted, the
	 * card is writable, and exactly one account is chosen. The first check that fails stops the
	 * fetch. Example: with two accounts checked, network up and a writable card, the user gets the
	 * "only one" toast.
	 */
	final void startFetchSelected() {
		
		if (this.selectedList == null || this.selectedList.size() <= 0) {
			Toast.makeText(CommonAccountListActivity.this,
					getString(R.string.sync_account_empty), Toast.LENGTH_LONG)
					.show();
		} else {
			if (!CommonUtils.isNetworkConnected(getBaseContext())) {
				postResultMessage(6);
				return;
			}

			if (!CommonUtils.isExternalStorageMounted()) {
				postResultMessage(7);
				return;
			}

			if (CommonUtils.isExternalStorageReadOnly()) {
				postResultMessage(8);
				return;
			}
			
			// Only one account is allowed because fetchMailsForAccount reads just element 0.
			if (this.selectedList.size() == 1) {
				actionDialog = ProgressDialog.show(CommonAccountListActivity.this,
						getResources().getText(
								R.string.progress_bar_title),
						getString(R.string.common_operation_progress_msg),
						true);
				
				new FetchMailsThread(this).start();
			} else {
				Toast.makeText(CommonAccountListActivity.this,
						getString(R.string.sync_account_only_one),
						Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Runs on FetchMailsThread. It looks up the AccountConfig by the selected account's port,
	 * fetches with MailFetcher and stores the mails under that same port. It posts 9 on success
	 * and 10 on failure. Any exception, including one raised by an empty selection or a missing
	 * config, is caught and posts 10.
	 */
	final void fetchMailsForAccount() {
		ConnectionInfo model = null;
		try {
			if (this.selectedList != null && this.selectedList.size() == 1) {
				model = (ConnectionInfo) this.selectedList.get(0);
			} else {
				model = null;
			}
			AccountConfig config = DaoProvider.getAccountDao().getAccount(model.getPort());
			
			MailFetcher fetcher = null;
			
			if(config != null) {
				boolean isDebug = config.isDebug();
				fetcher = new MailFetcher(config, isDebug,this);
			}
			
			//接受邮件
			ArrayList mails =  fetcher.fetchMessages(config);
			
			// A null or empty result still counts as success, with processedCount 0, so dialog 9
			// reports zero mails.
			if (mails != null && mails.size() > 0) {
				// Set before posting so dialog 9 can read it. Example: 5 fetched mails make
				// processedCount 5, and the message becomes the success text, then 5, then the
				// unit text.
				this.processedCount = mails.size();
				//将邮件存入sd或者数据库！
				
				Log.d("[AndroidMobileEmail]", "size = "+ mails.size());
				long result = DaoProvider.getMailDao().insertMails(mails, model
						.getPort(), true);
				// insertMails reports failure as -1.
				if (result != -1) {
					postResultMessage(9);
				} else {
					postResultMessage(10);
				}
			} else {
				this.processedCount = 0;
				postResultMessage(9);
			}
		} catch (Exception ex) {
			postResultMessage(10);
			ex.printStackTrace();
			Log.e("[AndroidMobileEmail]", ex.toString());
		}
	}

	/**
	 * Sets the title to "<mailbox name> - <account list>". An unknown type keeps the default
	 * title.
	 */
	private void updateTitle() {

		if ("I".equals(this.mailboxType)) {
			this.setTitle(this.getText(R.string.mailQuery_target_inbox).toString()
					+ " - " + this.getText(R.string.account_list).toString());
		} else if ("O".equals(this.mailboxType)) {
			this.setTitle(this.getText(R.string.mailQuery_target_outbox).toString()
					+ " - " + this.getText(R.string.account_list).toString());
		} else if ("S".equals(this.mailboxType)) {
			this.setTitle(this.getText(R.string.mailQuery_target_sentbox).toString()
					+ " - " + this.getText(R.string.account_list).toString());
		} else if ("T".equals(this.mailboxType)) {
			this.setTitle(this.getText(R.string.mailQuery_target_trashbox).toString()
					+ " - " + this.getText(R.string.account_list).toString());
		}
	}

	/**
	 * Replaces both lists and the adapter, so any earlier selection is dropped. loadingDialog is
	 * assigned after thread.start(), but the loader reaches the UI thread through runOnUiThread,
	 * which cannot run until this UI-thread method returns, so the dialog is set before
	 * RefreshListRunnable dismisses it.
	 */
	final void loadAccounts() {
		
		this.accountList = new ArrayList();
		this.selectedList = new ArrayList();
		this.accountAdapter = new CheckableListAdapter(this,
				R.layout.account_combox_list_row,
				this.accountList, this.selectedList);

		this.setListAdapter(this.accountAdapter);

		this.loadAccountsTask = new LoadAccountsRunnable(this);

		Thread thread = new Thread(null, this.loadAccountsTask);
		
		thread.start();

		this
				.loadingDialog = ProgressDialog.show(this, this.getResources()
				.getText(R.string.progress_bar_title),
				this.getResources().getText(
						R.string.progress_bar_msg), true);

		this.registerForContextMenu(this.getListView());
	}

	/**
	 * Runs on the loader thread. It captures accountList when it starts, so if loadAccounts
	 * replaces the lists in the meantime, these results go into the replaced list.
	 */
	final void loadAccountsFromStore() {
		
		final ArrayList accounts = this.accountList;
		final ArrayList loaded = new ArrayList();
		try {
			DaoProvider.getAccountDao().loadAccountSummaries(loaded);

			// Adds a fixed 1.5 s delay after the load and before the UI update.
			Thread.sleep(1500);
			
		} catch (InterruptedException intEx) {
			Log.e("[AndroidMobileEmail]", "Get account error.");
			intEx.printStackTrace();
		} catch (Exception ex) {
			Log.e("[AndroidMobileEmail]", ex.toString());
			ex.printStackTrace();
		}

		// The adapter's list and the dialog must be touched on the UI thread. This runs even after
		// a load error, so the dialog still closes.
		this.runOnUiThread(new Runnable() {
			public void run() {
				accounts.addAll(loaded);
				refreshTask.run();
			}
		});
	}

	/**
	 * Shows actionDialog, then DeleteAccountsThread posts 0, 1 or -1.
	 */
	final void startDeleteSelected() {
		
		this.actionDialog = ProgressDialog.show(this, this.getResources()
				.getText(R.string.progress_bar_title), this
				.getString(R.string.common_operation_progress_msg), true);

		new DeleteAccountsThread(this).start();
		
	}

	/**
	 * Shows actionDialog, then RestoreAccountsThread posts 4 or 5.
	 */
	final void startRestoreSelected() {
		
		this.actionDialog = ProgressDialog.show(this, this.getResources()
				.getText(R.string.progress_bar_title), this
				.getString(R.string.common_operation_progress_msg), true);

		new RestoreAccountsThread(this).start();
	}

	/**
	 * In the trash box (T), the selected accounts' mails are deleted. In any other box they are
	 * moved from the current mailboxType to T. DeleteAccountsThread treats -1 as failure.
	 */
	final int deleteSelectedMails() {
		
		if ("T".equals(this.mailboxType)) {
			return DaoProvider.getMailDao().deleteTrashMails(this.selectedList);
		} else {
			return DaoProvider.getMailDao().moveAccountMails(this.selectedList,
					"T", this.mailboxType);
		}
	}

	/**
	 * RestoreAccountsThread treats -1 as failure and any other value as success.
	 */
	final int restoreSelectedMails() {
		return DaoProvider.getMailDao().restoreAccountTrash(this.selectedList);
	}

	/**
	 * Runs for every returning child, including the mail list screens started with request code 2,
	 * and ignores resultCode. The selection is cleared and the accounts are reloaded.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		this.selectedList = null;
		this.loadAccounts();
	}

	/**
	 * Order matters: mailboxType and the layout must be set before updateTitle, loadAccounts and
	 * the findViewById calls. The sync button is wired only for the inbox when accounts exist. The
	 * bottom bar is removed when there are no accounts, and for any box other than I.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//加载统计分析信息
		MobclickAgent.onError(this);
		
		this.selectedList = new ArrayList();
		
		//获取邮箱类型
		Intent intent = CommonAccountListActivity.this.getIntent();
		this.mailboxType = intent.getStringExtra("MESSAGE_BOX_TYPE");
		this.setContentView(R.layout.account_combox_list_layout);

		this.updateTitle();
		
		this.loadAccounts();

		// Counts accounts directly on the UI thread, separately from the background load.
		if (DaoProvider.getAccountDao().getAccountCount() > 0) {
			((TextView) findViewById(R.id.account_list_target))
					.setText(R.string.account_list_target);

			if ("I".equals(this.mailboxType)) {

				this.setupAddButton();
			}
		} else {
			((LinearLayout) findViewById(R.id.account_list_mainLayout))
					.removeView(findViewById(R.id.bottom_btn_layout));
		}

		if (!"I".equals(this.mailboxType)) {
			((LinearLayout) findViewById(R.id.account_list_mainLayout))
					.removeView(findViewById(R.id.bottom_btn_layout));
		}

		this.confirmActions = DaoProvider.getSettingsDao().isDeleteConfirm(
				this.getBaseContext());
	}

	/**
	 * Ids 0–11 cover the posted result codes plus confirm dialogs 2 and 3. Any other id, such as
	 * -1 from DeleteAccountsThread, falls through to the unknown-error dialog. Each dialog's first
	 * listener handles what happens next.
	 */
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);

		switch (id) {
		// 删除成功
		case 0: {

			String message = this.getString(R.string.common_delete_success_msg);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_information), message,
					R.drawable.icon_info,
					new DeleteSucceededListener(this), null);
		}
		// 删除失败
		case 1: {

			String message = this.getString(R.string.common_delete_failure_msg);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_error), message,
					R.drawable.icon_error,
					new DeleteFailedListener(this), null);
		}
		// 确认删除
		case 2: {

			// Trash deletes mails for good, while other boxes move them to trash, so the confirm
			// text differs.
			String message = "T".equals(this.mailboxType) ? this.getString(R.string.delete_mail_confirm_msg)
					: this.getString(R.string.flag_delete_mail_confirm_msg);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_confirm), message,
					R.drawable.icon_alert,
					new DeleteAccountsConfirmListener(this),
					new CancelDeleteListener(this));
		}
		// 确认恢复
		case 3: {

			String message = this
					.getString(R.string.recover_mail_confirm_msg);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_confirm), message,
					R.drawable.icon_alert,
					new RestoreAccountsConfirmListener(this),
					new CancelRestoreListener(this));
		}
		// 恢复成功
		case 4: {

			String message = this
					.getString(R.string.common_recover_success_msg);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_information), message,
					R.drawable.icon_info,
					new RestoreSucceededListener(this), null);
		}
		// 恢复失败
		case 5: {

			String message = this.getString(R.string.common_recover_failure_msg);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_error), message,
					R.drawable.icon_error,
					new RestoreFailedListener(this), null);
		}
		// 无网络
		case 6: {

			String message = this
					.getString(R.string.common_network_unavailable);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_error), message,
					R.drawable.icon_error,
					new NoNetworkListener(this), null);
		}
		// 存储卡不存在
		case 7: {

			String message = this
					.getString(R.string.common_sdcard_error);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_error), message,
					R.drawable.icon_error,
					new NoStorageCardListener(this), null);
		}
		// 收信失败
		case 10: {

			String message = this
					.getString(R.string.common_sync_failure);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_error), message,
					R.drawable.icon_error,
					new FetchFailedListener(this), null);
		}
		// 收信成功
		case 9: {

			// Example: 12 fetched mails give the success text, then "12", then the unit text.
			String message = this
					.getString(R.string.common_sync_success)
					+ this.processedCount
					+ this
							.getString(R.string.common_sync_success_unit);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_information), message,
					R.drawable.icon_info,
					new FetchSucceededListener(this), null);
		}
		// 空间不足
		case 11: {

			String message = this
					.getString(R.string.sync_account_storage_unavailable);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_warning), message,
					R.drawable.icon_alert,
					new LowSpaceListener(this), null);
		}
		// 存储卡只读
		case 8: {

			String message = this
					.getString(R.string.common_sdcard_read_only);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_error), message,
					R.drawable.icon_error,
					new ReadOnlyStorageListener(this), null);
		}
		default: {

			String message = this
					.getString(R.string.common_known_error);

			return CommonUtils.createTwoButtonDialog(this, this
					.getString(R.string.common_title_error), message,
					R.drawable.icon_error,
					new UnknownErrorListener(this), null);
		}
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;

		if ("I".equals(this.mailboxType) || "O".equals(this.mailboxType)) {

			// 1: 新建邮件, 2: 删除, 3: 恢复
			menu.add(0, 1, 0,
					R.string.menu_new_letter).setIcon(
					R.drawable.icon_menu_new_letter);

			menu.add(0, 2, 0, R.string.menu_clear_box)
					.setIcon(R.drawable.icon_menu_clear_box);

			result = true;
		} else if ("S".equals(this.mailboxType)) {

			menu.add(0, 2, 0, R.string.menu_clear_box)
					.setIcon(R.drawable.icon_menu_clear_box);

			result = true;
		} else if ("T".equals(this.mailboxType)) {

			menu.add(0, 2, 0, R.string.menu_clear_box)
					.setIcon(R.drawable.icon_menu_clear_box);

			menu.add(0, 3, 0, R.string.menu_recover_box)
					.setIcon(R.drawable.icon_menu_recover);
			result = true;
		}

		return result;
	}

	/**
	 * Closes the account database. Any exception from the ad view is logged so that
	 * super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {

		DaoProvider.getAccountDao().closeDatabase();

		try {
			 AdView adView =(AdView)findViewById(R.id.umAd); 
			 if(adView != null) adView.onDestroy();
		} catch (Exception ex) {
			Log.e("[AndroidMobileEmail]", ex.toString());
		}

		super.onDestroy();
	}

	/**
	 * Opens the mail list for the clicked account, passing its ConnectionInfo as the serializable
	 * ACCOUNT_MODEL. Request code 2 makes onActivityResult reload the accounts on return. An
	 * unknown type does nothing.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// 把邮箱的属性封装起来.
		ConnectionInfo model = (ConnectionInfo) l.getItemAtPosition(position);

		Bundle bundle = new Bundle();
		bundle.putSerializable("ACCOUNT_MODEL", model);
		if ("I".equals(this.mailboxType)) {
			Intent intent = new Intent(this, InboxMailListActivity.class);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, 2);
		} else if ("O".equals(this.mailboxType)) {
			Intent intent = new Intent(this, OutboxMailListActivity.class);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, 2);
		} else if ("S".equals(this.mailboxType)) {
			Intent intent = new Intent(this, SentboxMailListActivity.class);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, 2);
		} else if ("T".equals(this.mailboxType)) {
			Intent intent = new Intent(this, TrashboxMailListActivity.class);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, 2);
		}
	}

	/**
	 * Delete and restore need at least one selected account and ask for confirmation first when
	 * confirmActions is set. New mail accepts zero or one account. The method returns true for
	 * every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem aItem) {
		
		super.onOptionsItemSelected(aItem);

		switch (aItem.getItemId()) {
		// 删除
		case 2:
			if (this.selectedList != null && this.selectedList.size() >= 1) {
				if (this.confirmActions) {
					this.showDialog(2);
				} else {
					this.startDeleteSelected();
				}
			} else {
				Toast.makeText(this,
						this.getResources().getText(
								R.string.error_msg_mail_empty_delete_by_account),
						Toast.LENGTH_LONG).show();
			}
			break;
		// 恢复
		case 3:
			if (this.selectedList != null && this.selectedList.size() >= 1) {
				if (this.confirmActions) {
					this.showDialog(3);
				} else {
					this.startRestoreSelected();
				}
			} else {
				Toast.makeText(this,
						this.getResources().getText(
								R.string.error_msg_mail_empty_recover_by_account),
						Toast.LENGTH_LONG).show();
			}
			break;
		// 新建邮件
		case 1:
			
			//如果选择了多个，则提示只能处理一个帐号的邮件，否则按所选的帐号生成
			if(this.selectedList.size() > 1){
				Toast.makeText(this,
						this.getResources().getText(R.string.error_msg_mail_more_account),
						Toast.LENGTH_LONG).show();
			} else {
				//新建邮件
				Intent intent = new Intent(this, CreateNewMailActivity.class);
				
				if(this.selectedList.size() == 1){
					// The selected account's port is passed as the account id. When nothing is
					// selected, ACCOUNT_ID is -1.
					intent.putExtra("ACCOUNT_ID", ((ConnectionInfo)selectedList.get(0)).getPort());
				} else {
					intent.putExtra("ACCOUNT_ID", -1);
				}
				intent.putExtra("FROM_MAILBOX", this.mailboxType);
				this.startActivity(intent);
			}
			
			break;
		}

		return true;
	}

	/**
	 * Pauses the analytics session along with the activity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
