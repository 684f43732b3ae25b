package com.talmevio.ame.views.mail.list;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;
import com.talmevio.ame.views.mail.query.MailQueryActivity;

import java.util.LinkedList;

import net.youmi.android.AdView;

public class OutboxMailListActivity extends ListActivity implements
		ResourceConstants {

	/** 异步载入邮件的进度对话框 */
	ProgressDialog progressDialog = null;

	/**
	 * 邮件列表
	 */
	LinkedList mailList = null;

	/** Rows of the last load, moved into mailList on the UI thread */
	LinkedList loadedMails = null;

	/**
	 * 选中的邮件列表
	 */
	LinkedList selectedMails = null;

	/** This Adapter Wraps the Emails List */
	OutboxMailAdapter mailAdapter = null;

	/** 载入邮件的线程 */
	private Runnable loadRunnable = null;

	/** 上下文菜单：删除邮件 */
	private final int contextDeleteId = 1;

	/** 上下文菜单：按标签查询相关邮件 */
	private final int contextFilterSubjectId = 2;

	/** 选项菜单：批量删除 */
	private final int optionDeleteId = 1;

	/** 选项菜单：清空箱子 */
	private final int optionClearId = 2;

	/** 上下文菜单：按标记查询相关邮件 */
	private final int contextFilterReceiverId = 3;

	/** 邮件的开始序号 */
	private int pageOffset = 0;

	/** 每次载入的邮件个数 */
	private int pageSize = 10;

	int oldTotalItemCount = -1;
	int loadedCount = 0;

	/** 查询邮件的条件 */
	SendOptions conditionModel = null;

	/** 为 true 时删除前先弹出确认对话框 */
	private boolean needsConfirm = true;

	/** 是否是增量下载 */
	boolean incrementalLoad = false;

	/** 滚动的位置 */
	int scrollPosition = 0;

	/** 进度条 */
	ProgressBar progressBar;

	/** 底部布局 */
	LinearLayout footerLayout;

	/**
	 * Created with the activity, so it posts to the thread that constructed the activity.
	 */
	Handler handler = new Handler();

	private int accountId;

	MenuItem deleteMenuItem = null;

	MenuItem clearMenuItem = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		refreshList();

	}

	/** Called when an item is longClicked. */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = menuInfo.position;

		// The list item selected
		SendOptions selectedEmail = (SendOptions) this.getListView()
				.getItemAtPosition(position);

		// A fresh local condition shadows the field, so the list's own query is left untouched.
		// Both query actions filter by the selected mail's group plus one more field.
		SendOptions conditionModel = new SendOptions();
		conditionModel.setGroup(selectedEmail.getGroup());

		Bundle bundle = new Bundle();
		bundle.putSerializable("conditionModel", conditionModel);

		Intent intent = new Intent(this, MailQueryActivity.class);
		intent.putExtras(bundle);

		switch (item.getItemId()) {

		// Deleting from the context menu replaces the selection with just this mail and always
		// asks for confirmation, whatever needsConfirm says.
		case contextDeleteId:
			selectedMails = new LinkedList();
			selectedMails.add(selectedEmail);
			showDialog(10);
			break;

		case contextFilterSubjectId:
			conditionModel.setLabel(selectedEmail.getLabel());
			startActivity(intent);
			break;

		case contextFilterReceiverId:
			conditionModel.setTag(selectedEmail.getTag());
			startActivity(intent);
			break;

		}

		return true;
	}

	/**
	 * 初始化发件箱列表
	 * 
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.onError(this);

		setContentView(R.layout.mail_list);

		setTitle(getText(R.string.mailQuery_target_outbox).toString() + " - "
				+ getText(R.string.mail_list).toString());

		// The starting intent must carry a ConnectionInfo under ACCOUNT_MODEL; without extras this
		// throws.
		Bundle b = this.getIntent().getExtras();
		ConnectionInfo account = (ConnectionInfo) b.getSerializable("ACCOUNT_MODEL");
		accountId = account.getPort();

		TextView usernameView = (TextView) findViewById(R.id.mail_box_sub_title);
		usernameView.setText(getText(R.string.common_mail_account) + ":  "
				+ account.getUsername());

		// The condition must be set before refreshList, which counts and queries with it.
		// accountId, taken from getPort(), is stored through setMaxRetries.
		conditionModel = new SendOptions();
		conditionModel.setGroup("O");
		conditionModel.setMaxRetries(accountId);
		refreshList();

		// needsConfirm keeps its default of true until this read.
		needsConfirm = DaoProvider.getSettingsDao().isDeleteConfirm(getBaseContext());

	}

	/**
	 * Create the Option Menu Items
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		try {
			deleteMenuItem = menu.add(0, optionDeleteId, 0, R.string.menu_delete_mail)
					.setIcon(R.drawable.icon_menu_delete_selected);
			clearMenuItem = menu.add(0, optionClearId, 0, R.string.menu_delete_all_mail)
					.setIcon(R.drawable.icon_menu_delete_all);
			// Enabled state reflects the count when this method runs; deletes made later do not
			// update it here.
			final int newCount = DaoProvider.getMailDao().countMails(conditionModel);
			if (newCount > 0) {
				deleteMenuItem.setEnabled(true);
				clearMenuItem.setEnabled(true);
			} else {
				deleteMenuItem.setEnabled(false);
				clearMenuItem.setEnabled(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Called when Any Menu Item is Selected Check Which Menu Item was Selected
	 * and Call the Appropriate Method
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {

		case optionDeleteId:
			// selectedMails is emptied by every refresh, so this warns unless a selection was made
			// since the last reload.
			if (selectedMails == null || selectedMails.size() < 1) {
				Toast
						.makeText(this, getResources().getText(R.string.error_msg_mail_empty_delete),
								Toast.LENGTH_LONG).show();
			} else {
				if (needsConfirm) {
					showDialog(10);
				} else {
					deleteSelected();
				}
			}
			break;

		case optionClearId:
			// The clone is a shallow copy holding only mails already loaded into the list. When no
			// confirmation is asked, deleteAll clears by accountId instead.
			selectedMails = (LinkedList) mailList.clone();
			if (needsConfirm) {
				showDialog(11);
			} else {
				deleteAll();
			}
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * Called on create, after every successful delete and after any result from a started
	 * activity. More than 10 mails (one page at pageSize) adds the loading footer and starts the
	 * extra loader. If counting throws, the adapter and scroll listener are not set up either.
	 */
	void refreshList() {
		try {
			final int newCount = DaoProvider.getMailDao().countMails(conditionModel);
			getListView().removeFooterView(footerLayout);
			if (newCount > 10) {
				// The footer is added before setupAdapter sets the adapter; older Android versions
				// require footers to exist before an adapter is set.
				showLoadingFooter();
				startLoadingMore();

			}
			setupAdapter();
			getListView()
					.setOnScrollListener(new OutboxScrollListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("[AndroidMobileEmail]", ex.toString());
		}
	}

	private void showLoadingFooter() {

		LinearLayout layoutV1 = new LinearLayout(this);
		layoutV1.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		progressBar.setPadding(0, 0, 15, 0);
		layoutV1.addView(progressBar, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView textV1 = new TextView(this);

		textV1.setText(getString(R.string.common_loading_data));
		textV1.setTextColor(getResources().getColor(R.color.common_text));
		textV1.setGravity(Gravity.CENTER_VERTICAL);

		layoutV1.addView(textV1, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		layoutV1.setGravity(Gravity.CENTER);

		LinearLayout outerV1 = new LinearLayout(this);
		outerV1.addView(layoutV1, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		outerV1.setGravity(Gravity.CENTER);

		footerLayout = outerV1;
		this.getListView().addFooterView(footerLayout);

	}

	private void startLoadingMore() {

		new Thread(new OutboxProgressRunnable(this)).start();
		
	}

	/**
	 * Both lists are recreated on each refresh, which empties any selection. The adapter is bound
	 * to the new mailList that takes the worker's rows.
	 */
	private void setupAdapter() {
		// Create and First Request to Load Email Senders and Subjects
		// Instanciate the Lists
		mailList = new LinkedList();
		selectedMails = new LinkedList();

		// Creation and Assignment of an Adapter to the ListView
		this.mailAdapter = new OutboxMailAdapter(this, this,
				R.layout.mail_box_list_row, mailList);

		setListAdapter(this.mailAdapter);

		// ***Create the Background Thread to Load the Emails
		loadRunnable = new OutboxReloadRunnable(this);
		// The worker thread starts before the progress dialog is shown; the dialog is
		// indeterminate.
		new Thread(null, loadRunnable).start();
		// ***Create a Progress Dialog
		progressDialog = ProgressDialog.show(this,
				getResources().getText(R.string.progress_bar_title),
				getResources().getText(R.string.progress_bar_msg), true);

		// Set the Context Menu for Deleting and Querying
		registerForContextMenu(getListView());

	}

	/**
	 * Runs on a worker thread started by setupAdapter. It loads the rows into a list of its own,
	 * then hands them off to the UI thread, which moves them into mailList. pageOffset is never
	 * changed in this class, so every query starts at row 0.
	 */
	final void loadMails() {
		LinkedList mails = new LinkedList();
		try {
			// Instanciate the List if it is Null
			if (mailList == null) {
				mailList = new LinkedList();

			}
			// An incremental load re-queries everything already shown. With oldTotalItemCount at
			// 20 it asks for rows 0 to 19 instead of one page of 10.
			if (incrementalLoad) {
				Log.d("[AndroidMobileEmail]", "oldTotalItemCount = " + oldTotalItemCount);
				DaoProvider.getMailDao().loadMailPage(mails, conditionModel, pageOffset,
						oldTotalItemCount);
			} else {
				// 取得数据
				DaoProvider.getMailDao().loadMailPage(mails, conditionModel, pageOffset,
						pageSize);
			}

			// The worker waits 1.5 seconds after the query. refreshRunnable is posted even when
			// the query threw.
			Thread.sleep(1500);
		} catch (Exception e) {
			Log.e("[AndroidMobileEmail]", e.toString());
			e.printStackTrace();
		}
		// Continue on the UI thread
		loadedMails = mails;
		runOnUiThread(refreshRunnable);
	}

	/** Runs on the UI thread after the emails were loaded */
	private Runnable refreshRunnable = new OutboxRefreshRunnable(this);

	final void deleteSelected() {
		try {
			int deleteResult = DaoProvider.getMailDao().moveMails(selectedMails, "T",
					"O");
			// Only -1 from the DAO means failure; any other value reloads the list.
			if (deleteResult != -1) {
				refreshList();
				Toast.makeText(this, getResources().getText(R.string.common_delete_success_msg),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, getResources().getText(R.string.common_delete_failure_msg),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("[AndroidMobileEmail]", ex.toString());
		}
	}

	final void deleteAll() {
		try {
			int deleteResult = DaoProvider.getMailDao().updateFolderByAccount(accountId, "T", "O");
			if (deleteResult != -1) {
				refreshList();
				Toast.makeText(this, getResources().getText(R.string.common_delete_success_msg),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, getResources().getText(R.string.common_delete_failure_msg),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("[AndroidMobileEmail]", ex.toString());
		}
	}

	/**
	 * 当点击某行时处理什么操作
	 * */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		SendOptions selectedEmail = (SendOptions) l.getItemAtPosition(position);
		// The loading footer holds no mail to open.
		if (selectedEmail == null) {
			return;
		}
		Intent intent = new Intent(OutboxMailListActivity.this,
				CreateNewMailActivity.class);
		// Opens the editor for this mail with requestCode 1; onActivityResult reloads the list for
		// any result.
		intent.putExtra("MAIL_ID", selectedEmail.getTimeout());
		intent.putExtra("FROM_MAILBOX", "O");
		intent.putExtra("ACCOUNT_ID", accountId);
		startActivityForResult(intent, 1);
	}

	/** Called to Initialize the Menu Items */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {

		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
		SendOptions eml = (SendOptions) ((ListView) v)
				.getItemAtPosition(info.position);
		// The loading footer holds no mail, so it gets no menu.
		if (eml == null) {
			return;
		}

		menu.setHeaderTitle(eml.getLabel()).setHeaderIcon(
				R.drawable.icon_info);

		menu.add(0, contextDeleteId, 0, getResources().getText(
				R.string.ctx_menu_delete_mail));
		menu.add(0, contextFilterSubjectId, 0, getResources().getText(
				R.string.ctx_menu_search_mail_by_subject));

		menu.add(0, contextFilterReceiverId, 0, getResources().getText(
				R.string.ctx_menu_search_mail_by_receiver));

	}

	@Override
	protected void onDestroy() {
		// The DAO is closed before the ad view is torn down; errors from the ad view are only
		// logged.
		DaoProvider.getMailDao().closeDatabase();
		try {

			AdView adsView = (AdView) findViewById(R.id.umAd);
			if (adsView != null) {
				adsView.onDestroy();
			}
		} catch (Exception e) {

			Log.e("[AndroidMobileEmail]", e.toString());
		}
		super.onDestroy();
	}

	/**
	 * Android creates each dialog id once and reuses it afterwards. The default branch serves
	 * every id other than 10 (delete selected) and 11 (clear box).
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d = null;
		String message = null;
		switch (id) {

		default:
			message = getString(R.string.common_known_error);

			d = CommonUtils.createTwoButtonDialog(this,
							getString(R.string.common_title_error), message,
							R.drawable.icon_error,
							new OutboxConfirmDialogListener(this), null);
			break;

		// 删除选中邮件前的确认
		case 10:
			message = getString(R.string.delete_confirm_msg_mail_to_trashbox);

			d = CommonUtils.createTwoButtonDialog(this,
							getString(R.string.common_title_warning),
							message, R.drawable.icon_alert,
							new OutboxDeleteSelectedDialogListener(this),
							new OutboxIgnoreDialogListener(this));

			
			break;

		// 清空邮箱前的确认
		case 11:
			message = getString(R.string.delete_confirm_msg_mail_to_trashbox);

			d = CommonUtils.createTwoButtonDialog(this,
							getString(R.string.common_title_warning),
							message, R.drawable.icon_alert,
							new OutboxDeleteAllDialogListener(this),
							new OutboxCancelDialogListener(
									this));

			
			break;
		}

		return d;
	}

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
