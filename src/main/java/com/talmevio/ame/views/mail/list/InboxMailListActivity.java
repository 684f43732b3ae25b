/*
 * Shows one account's inbox as a paged list read from the mail DAO, and lets the user open,
 * delete, filter, compose and sync mail. onCreate builds the inbox query from the account passed
 * in the intent and calls reloadList, which counts matching mails, adds a loading footer when
 * there are more than ten, and starts loadMails on a worker thread through initList. The loaded
 * rows reach the UI thread through loadedMails and updateListTask. Sync runs downloadNewMails on
 * InboxBackgroundThread, and both it and the checks before it report to uiHandler with codes 6 to
 * 11, the same numbers used as dialog ids in onCreateDialog.
 */
package com.talmevio.ame.views.mail.list;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.mail.MailFetcher;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.content.MailContentActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;
import com.talmevio.ame.views.mail.query.MailQueryActivity;

import java.util.ArrayList;

import net.youmi.android.AdView;

/**
 * The list adapter, helper runnables, listeners and handler all receive this activity and work on
 * its package-visible fields, such as mailList, loadedMails, loadingMore and oldTotalItemCount.
 */
public class InboxMailListActivity extends ListActivity implements ResourceConstants {

	/**
	 * Progress Bar
	 */
	ProgressBar progressBar;

	/**
	 * Footer View
	 */
	LinearLayout footerLayout;

	/**
	 * account id
	 */
	private int accountId;
	/**
	 * Dialog
	 */
	ProgressDialog loadingDialog = null;

	/**
	 * mail list
	 */
	ArrayList mailList = null;

	/**
	 * rows of the last load, moved into mailList on the UI thread
	 */
	ArrayList loadedMails = null;

	/**
	 * selected mail list
	 */
	ArrayList selectedMails = null;

	/**
	 * mail adapter
	 */
	InboxMailAdapter adapter = null;

	/**
	 * task loading the mail list
	 */
	private Runnable loadMailsTask = null;

	/**
	 * Options menu id: compose
	 */
	private final int actionCompose = 1;

	/**
	 * Options menu id: sync inbox
	 */
	private final int actionRefresh = 2;

	/**
	 * Options menu id: delete selected mails
	 */
	private final int actionDeleteSelected = 3;

	/**
	 * Options menu id: empty mailbox
	 */
	private final int actionDeleteAll = 4;

	/**
	 * Context delete
	 */
	private final int contextDelete = 1;

	/**
	 * Context filter by subject
	 */
	private final int contextFilterSubject = 2;

	/**
	 * Context filter by sender
	 */
	private final int contextFilterSender = 3;

	/**
	 * offset
	 */
	private int pageOffset = 0;

	/**
	 * page limit size
	 */
	private int pageSize = 10;

	/**
	 * item count used as limit when loading more
	 */
	int oldTotalItemCount = -1;

	int previousCount = 0;

	/**
	 * number of mails fetched by the last sync
	 */
	private int mailCount = 0;

	/**
	 * sync dialog
	 */
	ProgressDialog syncDialog = null;

	/**
	 * data model
	 */
	SendOptions conditionModel = null;

	/**
	 * whether to confirm before deleting
	 */
	private boolean needsConfirm = true;

	/**
	 * whether further pages are being loaded
	 */
	boolean loadingMore = false;

	/**
	 * pending count
	 */
	int pendingCount = 0;

	/**
	 * handler
	 */
	Handler handler = new Handler();

	/**
	 * delete operation
	 */
	MenuItem menuItemDelete = null;

	/**
	 * empty mailbox operation
	 */
	MenuItem menuItemDeleteAll = null;

	/**
	 * handler
	 */
	private Handler uiHandler = null;

	/**
	 * task
	 */
	private Runnable updateListTask = null;

	public InboxMailListActivity() {
		// Both helpers are built here, before onCreate, so sendUiMessage and loadMails can use
		// them from the first reloadList call.
		uiHandler = new InboxMailHandler(this);
		updateListTask = new InboxRefreshRunnable(this);
	}

	/**
	 * reload mail list
	 */
	final void reloadList() {
		try {
			// This local shadows the mailCount field, so counting here does not change the number
			// that dialog 9 shows.
			int mailCount = DaoProvider.getMailDao().countMails(conditionModel);
			// The threshold equals pageSize: with 25 matching mails the footer is shown and the
			// progress thread starts; with 8, any old footer is removed.
			if (mailCount > 10) {
				this.showLoadMoreFooter();
				this.startLoadMoreThread();
			} else if (this.footerLayout != null) {
				this.getListView().removeFooterView(this.footerLayout);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.toString());
		}

		// initList replaces mailList, selectedMails and the adapter, so every reload starts from
		// an empty list and clears any selection.
		initList();

		// set ListView onScroll listener
		this.getListView().setOnScrollListener(new InboxScrollListener(this));
	}

	/**
	 * send message
	 * 
	 * @param what
	 */
	private void sendUiMessage(int what) {
		// Message.obtain reuses a pooled message; only what is set, and it carries one of the
		// dialog codes.
		Message m = Message.obtain();
		m.what = what;
		uiHandler.sendMessage(m);
	}

	/**
	 * show load more footer
	 */
	private void showLoadMoreFooter() {
		// drop the footer of the previous load before adding this one
		this.getListView().removeFooterView(this.footerLayout);
		// add footer-view
		LinearLayout innerLayout = new LinearLayout(this);
		innerLayout.setOrientation(LinearLayout.HORIZONTAL);

		// The spinner gets 15 pixels of right padding to separate it from the loading text.
		progressBar = new ProgressBar(this);
		progressBar.setPadding(0, 0, 15, 0);
		LinearLayout.LayoutParams progressLayout = new LinearLayout.LayoutParams(
		        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		innerLayout.addView(progressBar, progressLayout);

		TextView loadingTxt = new TextView(this);
		loadingTxt.setText(this.getString(R.string.common_loading_data));
		loadingTxt.setTextColor(getResources().getColor(R.color.common_text));
		loadingTxt.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams loadingTxtParams = new LinearLayout.LayoutParams(
		        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		innerLayout.addView(loadingTxt, loadingTxtParams);

		innerLayout.setGravity(Gravity.CENTER);

		// The outer layout centers the wrap-content row of spinner and text across the footer's
		// width.
		LinearLayout outterLayout = new LinearLayout(this);
		LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
		        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		outterLayout.addView(innerLayout, innerLayoutParams);
		outterLayout.setGravity(Gravity.CENTER);

		// The new footer replaces the stored reference, so the next call removes this one before
		// it adds another.
		this.footerLayout = outterLayout;

		this.getListView().addFooterView(this.footerLayout);
	}

	/**
	 * start loading progress
	 */
	private void startLoadMoreThread() {
		// Each call starts a new thread, so every reload with more than ten mails runs
		// InboxProgressRunnable again.
		Thread t = new Thread(new InboxProgressRunnable(this));
		t.start();
	}

	/**
	 * init list
	 */
	private void initList() {
		mailList = new ArrayList();
		selectedMails = new ArrayList();
		// The adapter is given this same mailList instance. loadMails loads the rows on a worker
		// thread, and InboxRefreshRunnable moves them into mailList on the UI thread.
		adapter = new InboxMailAdapter(this, this, R.layout.mail_box_list_row, mailList);
		setListAdapter(adapter);
		loadMailsTask = new InboxReloadRunnable(this);
		// The worker is started before the dialog below is shown. Its result is posted with
		// runOnUiThread, which cannot run until this method returns on the UI thread, so
		// loadingDialog is already set when the rows arrive.
		Thread t = new Thread(null, loadMailsTask);
		t.start();
		loadingDialog = ProgressDialog.show(InboxMailListActivity.this, getResources().getText(
		        R.string.progress_bar_title), getResources().getText(R.string.progress_bar_msg), true);
		// Registering the list makes long presses call onCreateContextMenu.
		registerForContextMenu(getListView());
	}

	/**
	 * load mails
	 */
	final void loadMails() {
		// Rows are collected in a fresh local list so the adapter's mailList is not touched from
		// this worker thread.
		ArrayList mails = new ArrayList();
		try {
			if (mailList == null) {
				mailList = new ArrayList();
			}
			// pageOffset is private and never changed in this class, so every load starts at the
			// first row. When loadingMore is set, the limit is oldTotalItemCount instead of
			// pageSize: 10 rows on a normal load, or 20 rows from the top if oldTotalItemCount is
			// 20.
			if (loadingMore) {
				Log.d("[AndroidMobileEmail]", "oldTotalItemCount = " + oldTotalItemCount);
				DaoProvider.getMailDao()
				        .loadMailPage(mails, conditionModel, pageOffset, oldTotalItemCount);
			} else {
				DaoProvider.getMailDao().loadMailPage(mails, conditionModel, pageOffset,
				        pageSize);
			}

		} catch (Exception e) {
			Log.e("[AndroidMobileEmail]", e.toString());
			e.printStackTrace();
		}

		// This runs after a failed load too, so the UI update is always posted, with whatever rows
		// were read before the error.
		loadedMails = mails;
		runOnUiThread(updateListTask);

	}

	/**
	 * delete selected mails
	 */
	final void deleteSelectedMails() {
		try {
			// The DAO returns -1 on failure. Any other value counts as success, and the list is
			// reloaded before the toast is shown.
			long result = DaoProvider.getMailDao().moveMails(selectedMails,
			        "T", "I");
			if (result != -1) {
				reloadList();
				Toast.makeText(InboxMailListActivity.this,
				        getResources().getText(R.string.common_delete_success_msg),
				        Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(InboxMailListActivity.this,
				        getResources().getText(R.string.common_delete_failure_msg),
				        Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.toString());
		}
	}

	/**
	 * empty mailbox
	 */
	final void deleteAllMails() {
		try {
			// This moves mails by account id, not by the selectedMails copy made in
			// onOptionsItemSelected, so it also reaches mails that have not yet been paged into
			// mailList.
			long result = DaoProvider.getMailDao().updateFolderByAccount(accountId,
			        "T", "I");
			if (result != -1) {
				reloadList();
				Toast.makeText(InboxMailListActivity.this,
				        getResources().getText(R.string.common_delete_success_msg),
				        Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(InboxMailListActivity.this,
				        getResources().getText(R.string.common_delete_failure_msg),
				        Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.toString());
		}
	}

	/**
	 * validate account, sync mail
	 */
	private void checkAccountAndSync() {
		// network should enable
		if (CommonUtils.isNetworkConnected(getBaseContext())) {
			// sdcard should enable
			if (CommonUtils.isExternalStorageMounted()) {
				// sdcard should not be read only
				if (!CommonUtils.isExternalStorageReadOnly()) {
					// The checks run in order network, mounted card, writable card, and only the
					// first one that fails sends its code. The sync dialog appears only when all
					// three pass.
					syncDialog = ProgressDialog.show(InboxMailListActivity.this, getResources()
					        .getText(R.string.progress_bar_title), getString(R.string.common_operation_progress_msg), true);
					InboxBackgroundThread downloadThread = new InboxBackgroundThread(this);
					downloadThread.start();
				} else {
					// warn user if sd card is readonly
					sendUiMessage(8);
				}
			} else {
				// warn user if sd card is not enabled
				sendUiMessage(7);
			}
		} else {
			// warn user if connection is not enabled
			sendUiMessage(6);
		}
	}

	/**
	 * download mails
	 */
	final void downloadNewMails() {
		MailFetcher fetcher = null;
		try {
			// This runs on InboxBackgroundThread, so its results go back to the UI only through
			// sendUiMessage.
			AccountConfig account = DaoProvider.getAccountDao().getAccount(accountId);
			if (account != null) {
				boolean isDebugModel = account.isDebug();

				fetcher = new MailFetcher(account, isDebugModel, InboxMailListActivity.this);
			}

			ArrayList mails = fetcher.fetchMessages(account);

			// When the fetch returns null or nothing, code 9 is still sent with a count of 0.
			if (mails != null && mails.size() > 0) {
				// The count is stored in a field before message 9 is sent, because dialog 9 builds
				// its text from this field.
				this.mailCount = mails.size();
				Log.d("[AndroidMobileEmail]", "size = " + mails.size());
				// The true flag is passed through to the DAO unchanged. A result of -1 sends code
				// 10, the sync failure dialog.
				long result = DaoProvider.getMailDao().insertMails(mails, accountId, true);
				if (result != -1L) {
					sendUiMessage(9);
				} else {
					sendUiMessage(10);
				}
			} else {
				this.mailCount = 0;
				sendUiMessage(9);
			}

		} catch (Exception e) {
			// Any exception from the account lookup, the fetch or the insert ends in the same sync
			// failure code 10.
			sendUiMessage(10);
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.toString());
		}
	}

	/**
	 * back from content activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads whatever result comes back, so read status and deletions made in
		// MailContentActivity show up here.
		this.reloadList();
	}

	/**
	 * ContentMenu Event listener
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The position comes from the long-pressed row. onCreateContextMenu skips the footer, so
		// this item is a mail.
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		SendOptions config = (SendOptions) this.getListView().getItemAtPosition(position);
		// This local shadows the field, so a filter query starts from the mail's group alone and
		// does not affect the inbox query.
		SendOptions conditionModel = new SendOptions();
		conditionModel.setGroup(config.getGroup());

		Bundle bundle = new Bundle();
		// The label or color is set after the model is put into the bundle and still travels with
		// it, because the bundle holds the object until startActivity writes it out.
		bundle.putSerializable("conditionModel", conditionModel);
		Intent intent = new Intent(InboxMailListActivity.this, MailQueryActivity.class);
		intent.putExtras(bundle);
		switch (item.getItemId()) {
			case contextDelete:
				// A context delete always asks for confirmation through dialog 12, whatever
				// needsConfirm is, and it replaces any earlier selection with this single mail.
				selectedMails = new ArrayList();
				selectedMails.add(config);
				showDialog(12);
				break;
			case contextFilterSubject:
				conditionModel.setLabel(config.getLabel());
				startActivity(intent);
				break;
			case contextFilterSender:
				conditionModel.setColor(config.getColor());
				startActivity(intent);
				break;
		}

		return true;
	}

	/**
	 * initialise the activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MobclickAgent is the analytics library that onPause and onResume also report to.
		MobclickAgent.onError(this);
		this.setContentView(R.layout.mail_box_list_layout);

		/**
		 * Load the data for Activity and initial it.
		 */
		String title = getText(R.string.mailQuery_target_inbox).toString();
		String inboxString = getText(R.string.mail_list).toString();
		this.setTitle(title + " - " + inboxString);

		// The intent must carry a ConnectionInfo under ACCOUNT_MODEL. Without it, getExtras or
		// iBean is null and onCreate throws.
		ConnectionInfo iBean = (ConnectionInfo) this.getIntent().getExtras().getSerializable(
		        "ACCOUNT_MODEL");
		accountId = iBean.getPort();

		TextView emailTxt = (TextView) this.findViewById(R.id.mail_box_sub_title);
		String userText = getText(R.string.common_mail_account).toString() + ":  "
		        + iBean.getUsername();
		emailTxt.setText(userText);

		/**
		 * initial load model
		 */
		conditionModel = new SendOptions();
		conditionModel.setGroup("I");
		conditionModel.setMaxRetries(accountId);

		// init mail list
		this.reloadList();

		// need to confirm
		this.needsConfirm = DaoProvider.getSettingsDao().isDeleteConfirm(this.getBaseContext());
	}

	/*
	 * create context menu
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		SendOptions config = (SendOptions) ((ListView) v).getItemAtPosition(position);
		// The loading footer holds no mail, so it gets no menu.
		if (config == null) {
			return;
		}
		menu.setHeaderTitle(config.getLabel()).setHeaderIcon(R.drawable.icon_info);
		menu.add(0, contextDelete, 0, this.getResources().getText(R.string.ctx_menu_delete_mail));
		menu.add(0, contextFilterSubject, 0, this.getResources().getText(
		        R.string.ctx_menu_search_mail_by_subject));
		menu.add(0, contextFilterSender, 0, this.getResources().getText(
		        R.string.ctx_menu_search_mail_by_sender));
	}

	/**
	 * create dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		Dialog dialog = null;
		// The position of default does not matter in a Java switch; any id not listed below gets
		// the generic error dialog.
		switch (id) {
			case 10: // saving fetched mails failed
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_error),
				        getString(R.string.common_sync_failure), R.drawable.icon_error,
				        new InboxSyncFailedListener(this), null);
				break;
			default:
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_error),
				        getString(R.string.common_known_error), R.drawable.icon_error,
				        new InboxErrorListener(this), null);
				break;
			case 9: // number of synced mails
				// The handler removes the previous dialog 9 first, so this text shows this sync's count.
				String message = this.getString(R.string.common_sync_success) + mailCount
				        + this.getString(R.string.common_sync_success_unit);
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_information),
				        message, R.drawable.icon_info, new InboxSyncDoneListener(this), null);
				break;
			case 6: // no network connection
				String messageA = getString(R.string.common_network_unavailable);
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_error),
				        messageA, R.drawable.icon_error, new InboxFinishListener(this), null);
				break;
			case 7: // sd card not mounted
				String sdMessageA = getString(R.string.common_sdcard_error);
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_error),
				        sdMessageA, R.drawable.icon_error, new InboxExitListener(this), null);
				break;
			case 8: // sd card read only
				String sdMessageB = getString(R.string.common_sdcard_read_only);
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_error),
				        sdMessageB, R.drawable.icon_error, new InboxCloseListener(this), null);
				break;
			case 11: // not enough storage space
				String sdMessageC = getString(R.string.sync_account_storage_unavailable);
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_warning),
				        sdMessageC, R.drawable.icon_alert, new InboxNoStorageListener(this), null);
				break;
			case 12: // confirm deleting selected mails
				String deleteSelectedMessage = getString(R.string.delete_confirm_msg_mail_to_trashbox);
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_warning),
				        deleteSelectedMessage, R.drawable.icon_alert, new InboxDeleteSelectedListener(this),
				        new InboxDialogCancelListener(this));
				break;
			case 13: // confirm emptying the mailbox
				String deleteAllMessage = getString(R.string.delete_confirm_msg_mail_to_trashbox);
				dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_warning),
				        deleteAllMessage, R.drawable.icon_alert, new InboxDeleteAllListener(this),
				        new InboxDialogDismissListener(this));
				break;
		}

		return dialog;
	}

	/**
	 * create menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, actionCompose, 0, R.string.menu_new_letter).setIcon(R.drawable.icon_menu_new_letter);
		menu.add(0, actionRefresh, 0, R.string.menu_mail_syn).setIcon(R.drawable.icon_menu_syn);
		menuItemDelete = menu.add(0, actionDeleteSelected, 0, R.string.menu_delete_mail).setIcon(R.drawable.icon_menu_delete_selected);
		menuItemDeleteAll = menu.add(0, actionDeleteAll, 0, R.string.menu_delete_all_mail).setIcon(R.drawable.icon_menu_delete_all);

		try {
			// This local shadows the mailCount field. The enabled state is computed when the menu
			// is built, not each time it opens, so it reflects the count at that moment.
			int mailCount = DaoProvider.getMailDao().countMails(conditionModel);
			if (mailCount > 0) {
				menuItemDelete.setEnabled(true);
				menuItemDeleteAll.setEnabled(true);
			} else {
				menuItemDelete.setEnabled(false);
				menuItemDeleteAll.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * release resources
	 */
	@Override
	protected void onDestroy() {
		// The mail DAO's database is closed before the ad view and the activity are torn down.
		DaoProvider.getMailDao().closeDatabase();

		try {
			// Errors from the ad view are logged only, so super.onDestroy always runs.
			AdView ad = (AdView) this.findViewById(R.id.umAd);
			if (ad != null) {
				ad.onDestroy();
			}
		} catch (Exception e) {
			Log.e("[AndroidMobileEmail]", e.toString());
		}

		super.onDestroy();
	}

	/**
	 * List Item Click
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		try {
			// The content screen gets its own inbox query, not the field, together with the
			// position, so it can locate the tapped mail in the same list.
			SendOptions conditionModel = new SendOptions();
			conditionModel.setMaxRetries(this.accountId);
			conditionModel.setGroup("I");

			Intent intent = new Intent(InboxMailListActivity.this, MailContentActivity.class);
			ConnectionInfo iBean = (ConnectionInfo) this.getIntent().getExtras().getSerializable(
			        "ACCOUNT_MODEL");

			intent.putExtra("ACCOUNT_NAME", iBean.getUsername());
			intent.putExtra("ACCOUNT_ID", this.accountId);
			intent.putExtra("POSITION", position);
			intent.putExtra("MESSAGE_BOX_TYPE", "I");
			intent.putExtra("CONDITION", conditionModel);

			// Request code 1 leads back to onActivityResult, which reloads the list.
			startActivityForResult(intent, 1);

			SendOptions message = (SendOptions) l.getItemAtPosition(position);
			// startActivityForResult returns at once, so the mail is marked read while the content
			// screen opens. The id comes from the row's getTimeout value.
			DaoProvider.getMailDao().updateReadStatus(message.getTimeout(), "Y");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.toString());
		}
	}

	/**
	 * MenuItem Event Listener
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
			case actionCompose:
				// show compose screen
				Intent intent = new Intent(InboxMailListActivity.this, CreateNewMailActivity.class);
				intent.putExtra("ACCOUNT_ID", accountId);
				startActivity(intent);
				break;
			case actionRefresh:
				// Sync is attempted when either internal or external storage has enough space; if
				// neither does, code 11 shows the storage warning.
				if (CommonUtils.hasEnoughInternalSpace() || CommonUtils.hasEnoughExternalSpace()) {
					checkAccountAndSync();
				} else {
					sendUiMessage(11);
				}
				break;
			case actionDeleteSelected:
				// Only a non-empty selection is deleted. Otherwise a toast reports that nothing is
				// selected.
				if (selectedMails != null && selectedMails.size() >= 1) {
					if (this.needsConfirm) {
						showDialog(12);
					} else {
						this.deleteSelectedMails();
					}
				} else {
					Toast.makeText(InboxMailListActivity.this,
					        getResources().getText(R.string.error_msg_mail_empty_delete),
					        Toast.LENGTH_LONG).show();
				}
				break;
			case actionDeleteAll:
				// The clone copies only the mails already paged into mailList, and only the list
				// itself, not the mail objects.
				selectedMails = (ArrayList) mailList.clone();
				if (this.needsConfirm) {
					showDialog(13);
				} else {
					this.deleteAllMails();
				}
				break;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics library can track each visible session.
		MobclickAgent.onPause(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, including the first one after onCreate, reports to the analytics library.
		MobclickAgent.onResume(this);
	}
}
