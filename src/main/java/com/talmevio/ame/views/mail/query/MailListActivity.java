/*
 * Lists the mails matching the SendOptions passed in the "CONDITION" extra and lets the user
 * delete one, the selected ones or all of them. onCreate counts matches and adds a loading footer
 * only when there are more than pageSize (10). loadMailList then resets the lists, binds a
 * MailListAdapter over mailItems and starts a MailLoader thread. Paging shares state with
 * MailListScrollListener: it writes lastIndex, lastVisibleIndex and loadingMore, appends rows to
 * mailItems and removes footerLayout when a page comes back empty. Deletes fill selectedMails,
 * then the confirmation from onCreateDialog calls back through DeleteConfirmListener into
 * deleteSelected and loadMailList.
 */
package com.talmevio.ame.views.mail.query;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.content.MailContentActivity;

import java.io.Serializable;
import java.util.LinkedList;

import net.youmi.android.AdView;

public class MailListActivity extends ListActivity implements
		ResourceConstants {

	/**
	 * Fields start empty. pageSize 10 sets both the first page and the footer threshold, and
	 * lastIndex stays -1 until the scroll listener first reports. Menu ids 1 and 2 are matched in
	 * onOptionsItemSelected.
	 */
	public MailListActivity() {
		OPTION_DELETE_SELECTED = 1;
		OPTION_DELETE_ALL = 2;
		mailItems = null;
		selectedMails = null;
		loadTask = null;
		progressDialog = null;
		searchCondition = null;
		pageOffset = 0;
		pageSize = 10;
		lastIndex = -1;
		lastVisibleIndex = 0;
		loadingMore = false;
		pendingCount = 0;
		// new Handler() binds to the looper of the thread running the constructor, and the
		// platform creates activities on the main thread.
		handler = new Handler();
		uiUpdater = new ListRefresher(this);
	}

	/**
	 * Builds a row holding a progress spinner and the loading text, wraps it in an outer centred
	 * layout and adds that layout as the list footer. Orientation 0 is horizontal, -2 is
	 * wrap_content, -1 is match_parent, gravity 16 is vertical centre and 17 is centre.
	 * footerLayout keeps the outer layout so MailListScrollListener can remove exactly this view
	 * when no rows remain.
	 */
	private void addLoadingFooter() {
		LinearLayout viewgroup = new LinearLayout(this);
		viewgroup.setOrientation(0);
		progressBar = new ProgressBar(this);
		progressBar.setPadding(0, 0, 15, 0);
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
				-2, -2);
		viewgroup.addView(progressBar, layoutparams);
		TextView textview = new TextView(this);
		textview.setText(getString(R.string.common_loading_data));
		int i = R.color.common_text;
		textview.setTextColor(getResources().getColor(i));
		textview.setGravity(16);
		android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(
				-1, -1);
		viewgroup.addView(textview, layoutparams1);
		viewgroup.setGravity(17);
		LinearLayout linearlayout1 = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(
				-2, -2);
		linearlayout1.addView(viewgroup, layoutparams2);
		linearlayout1.setGravity(17);
		footerLayout = linearlayout1;
		ListView listview = getListView();
		LinearLayout linearlayout = footerLayout;
		// onCreate calls this before loadMailList sets the adapter; ListView on earlier platform
		// levels refuses a footer added after setAdapter.
		listview.addFooterView(linearlayout);
	}

	/**
	 * Runs a ProgressTicker on a new thread that is not kept in any field.
	 */
	private void startBackgroundLoad() {
		java.lang.Thread thread = new Thread(new ProgressTicker(this));
		thread.start();
	}

	/**
	 * Rebuilds the list from scratch: fresh mailItems and selectedMails drop every loaded row and
	 * any selection. The adapter is handed mailItems, the list the scroll listener appends to
	 * before notifyDataSetChanged. Called from onCreate, from onActivityResult and from
	 * DeleteConfirmListener after a delete.
	 */
	final void loadMailList() {
		mailItems = new LinkedList();
		selectedMails = new LinkedList();
		Context context = this;
		int i = R.layout.mail_list_row;
		LinkedList linkedlist = mailItems;
		MailListAdapter maillistadapter = new MailListAdapter(
				this, context, i, linkedlist);
		adapter = maillistadapter;
		MailListAdapter maillistadapter1 = adapter;
		setListAdapter(maillistadapter1);
		Runnable runnable = new MailLoader(this);
		loadTask = runnable;
		Runnable runnable1 = loadTask;
		Thread thread = new Thread(null, runnable1,
				"viewMailsWithPagination");
		thread.start();
		Resources resources = getResources();
		CharSequence charsequence = resources.getText(R.string.progress_bar_title);
		Resources resources2 = getResources();
		CharSequence charsequence2 = resources2.getText(R.string.progress_bar_msg);
		// Indeterminate dialog (last argument true), kept in progressDialog so other code can
		// dismiss it.
		ProgressDialog progressdialog = ProgressDialog.show(
				this, charsequence, charsequence2, true);
		progressDialog = progressdialog;
		ListView listview = getListView();
		// Registered again on every reload; onCreateContextMenu and onContextItemSelected handle
		// long presses on rows.
		registerForContextMenu(listview);
	}

	/**
	 * uiUpdater is posted to the UI thread whether or not the query throws, so the refresh always
	 * runs. The rows are loaded into a list of their own, which uiUpdater moves into mailItems.
	 */
	final void fetchPage() {
		LinkedList mails = new LinkedList();
		try {
			// Creates mailItems if a caller runs this before loadMailList has set it.
			if (mailItems == null) {
				mailItems = new LinkedList();
			}
			// With loadingMore set, the last argument is lastIndex, the row count last reported by
			// the scroll listener, instead of pageSize. Example: pageOffset 0 and 19 listed rows
			// give loadMailPage(mails, condition, 0, 19); otherwise the call is (mails, condition,
			// 0, 10).
			if (loadingMore) {
				Log.d("[AndroidMobileEmail]",
						(new StringBuilder("oldTotalItemCount = ")).append(
								lastIndex).toString());
				LinkedList linkedlist = mails;
				SendOptions condition = searchCondition;
				int i = pageOffset;
				int j = lastIndex;
				DaoProvider.getMailDao().loadMailPage(linkedlist,
						condition, i, j);
			} else {
				LinkedList linkedlist1 = mails;
				SendOptions condition = searchCondition;
				int k = pageOffset;
				int l = pageSize;
				DaoProvider.getMailDao().loadMailPage(linkedlist1,
						condition, k, l);
			}
			// The 1.5 s sleep sits inside the try, so an interrupt is logged like a DAO failure
			// and the rows already loaded are still handed on.
			long l1 = 1500L;
			Thread.sleep(l1);
		} catch (Exception exception) {
			String s = exception.toString();
			Log.e("[AndroidMobileEmail]", s);
			exception.printStackTrace();
		}
		loadedMails = mails;
		Runnable runnable = uiUpdater;
		runOnUiThread(runnable);
	}

	/**
	 * Deletes every mail in selectedMails through the mail DAO on the calling thread and returns
	 * the DAO's result, or -1 when the DAO throws. DeleteConfirmListener treats -1 as failure and
	 * any other value as success.
	 */
	final int deleteSelected() {
		Log.d("[AndroidMobileEmail]",
				(new StringBuilder("mailItemModels.size = ")).append(
						mailItems.size()).toString());
		int i = -1;
		try {
			i = DaoProvider.getMailDao().deleteMails(
					selectedMails);
		} catch (Exception exception) {
			exception.printStackTrace();
			String s = exception.toString();
			Log.e("[AndroidMobileEmail]", s);
		}
		return i;
	}

	/**
	 * Any return, whatever the request or result code, reloads the list, so the selection and the
	 * loaded pages reset. onListItemClick starts the detail screen with request code 1.
	 */
	protected void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);
		loadMailList();
	}

	/**
	 * The item id isn't checked, because onCreateContextMenu adds only item 0, a delete.
	 * selectedMails is replaced by a list holding only the long-pressed mail. The dialog id is the
	 * row position; since onCreateDialog ignores its id, each position gets its own cached copy of
	 * the same confirmation.
	 */
	public boolean onContextItemSelected(MenuItem menuitem) {
		boolean flag;
		AdapterView.AdapterContextMenuInfo contextmenuinfo = (AdapterView.AdapterContextMenuInfo) menuitem
				.getMenuInfo();
		int i = contextmenuinfo.position;
		ListView listview = getListView();
		Object obj = listview.getItemAtPosition(i);
		SendOptions mail = (SendOptions) obj;
		LinkedList linkedlist = new LinkedList();
		selectedMails = linkedlist;
		LinkedList linkedlist1 = selectedMails;
		linkedlist1.add(mail);
		showDialog(i);
		flag = true;
		return flag;
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		MobclickAgent.onError(this);
		Intent intent = getIntent();
		Bundle bundle1 = intent.getExtras();
		// The starting intent must carry extras with a SendOptions under "CONDITION"; with no
		// extras, getExtras returns null and this line throws.
		Serializable serializable = bundle1
				.getSerializable("CONDITION");
		SendOptions extraCondition = (SendOptions) serializable;
		searchCondition = extraCondition;
		setContentView(R.layout.mail_list_layout);
		Resources resources = getResources();
		CharSequence charsequence = resources.getText(R.string.mailQuery_title);
		String s = (new StringBuilder(String.valueOf(charsequence
				.toString()))).append(" - ").toString();
		Resources resources1 = getResources();
		CharSequence charsequence1 = resources1.getText(R.string.mail_list);
		String s1 = charsequence1.toString();
		String s2 = (new StringBuilder(String.valueOf(s)))
				.append(s1).toString();
		setTitle(s2);
		try {
			SendOptions condition = searchCondition;
			int i = DaoProvider.getMailDao()
					.countMails(condition);
			int j = pageSize;
			// Example: 25 matches exceed pageSize 10, so the footer and ticker thread are added.
			// With 10 or fewer matches, or a failed count, the list loads without a footer.
			if (i > j) {
				addLoadingFooter();
				startBackgroundLoad();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			String s3 = exception.toString();
			Log.e("[AndroidMobileEmail]", s3);
		}
		loadMailList();
		ListView listview = getListView();
		MailListScrollListener maillistscrolllistener = new MailListScrollListener(
				this);
		listview.setOnScrollListener(maillistscrolllistener);
	}

	/**
	 * The header shows the row's getLabel() value, and the single item has id 0. The view is the
	 * ListView registered in loadMailList, hence the cast.
	 */
	public void onCreateContextMenu(ContextMenu contextmenu,
			View view, ContextMenu.ContextMenuInfo contextmenuinfo) {
		ListView listview = (ListView) view;
		int i = ((AdapterView.AdapterContextMenuInfo) contextmenuinfo).position;
		Object obj = listview.getItemAtPosition(i);
		SendOptions mail = (SendOptions) obj;
		ContextMenu contextmenu1 = contextmenu.setHeaderTitle(
				mail.getLabel())
				.setHeaderIcon(R.drawable.icon_info);
		CharSequence s = getResources().getText(R.string.ctx_menu_delete_mail);
		contextmenu1.add(0, 0, 0, s);
	}

	/**
	 * Every id yields the same delete confirmation: submit runs DeleteConfirmListener and cancel
	 * runs CancelDialogListener. builder, builder1 and builder2 are one object, because
	 * AlertDialog.Builder setters return the builder.
	 */
	protected Dialog onCreateDialog(int i) {
		super.onCreateDialog(i);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		android.app.AlertDialog.Builder builder1 = builder
				.setIcon(R.drawable.icon_alert);
		builder1.setTitle(R.string.common_confirm);
		android.app.AlertDialog.Builder builder2 = builder
				.setMessage(R.string.delete_confirm_msg_mail);
		DeleteConfirmListener deleteconfirmlistener = new DeleteConfirmListener(
				this);
		builder2.setPositiveButton(R.string.button_submit,
				deleteconfirmlistener);
		CancelDialogListener canceldialoglistener = new CancelDialogListener(
				this);
		builder2.setNegativeButton(R.string.button_cancel,
				canceldialoglistener);
		return builder.create();
	}

	/**
	 * The super result is overwritten with true so the menu is always shown; the item ids are the
	 * two final fields, 1 and 2.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean flag = super.onCreateOptionsMenu(menu);
		int i = OPTION_DELETE_SELECTED;
		android.view.MenuItem menuitem = menu.add(0, i, 0,
				R.string.menu_delete_mail);
		int j = R.drawable.icon_menu_delete_selected;
		android.view.MenuItem menuitem1 = menuitem
				.setIcon(j);
		int k = OPTION_DELETE_ALL;
		android.view.MenuItem menuitem2 = menu.add(0, k, 0,
				R.string.menu_delete_all_mail);
		int l = R.drawable.icon_menu_delete_all;
		android.view.MenuItem menuitem3 = menuitem2
				.setIcon(l);
		flag = true;
		return flag;
	}

	/**
	 * The mail database is closed before the ad view is released. An exception from the ad
	 * teardown is only logged, so super.onDestroy still runs.
	 */
	protected void onDestroy() {
		DaoProvider.getMailDao().closeDatabase();
		try {
			AdView adview = (AdView) findViewById(R.id.umAd);
			if (adview != null) {
				adview.onDestroy();
			}
		} catch (Exception exception) {
			String s = exception.toString();
			Log.e("[AndroidMobileEmail]", s);
		}
		super.onDestroy();
	}

	/**
	 * Opens MailContentActivity for the clicked row, passing its position and the current
	 * condition. The account address comes from getEmailAddress, given the mail's getMaxRetries()
	 * value. If that lookup throws, ACCOUNT_NAME is empty and the screen still opens.
	 */
	protected void onListItemClick(ListView listview,
			View view, int i, long j) {
		Object obj = listview.getItemAtPosition(i);
		SendOptions mail = (SendOptions) obj;
		String s;
		try {
			int s1 = mail.getMaxRetries();
			s = DaoProvider.getAccountDao().getEmailAddress(s1);
		} catch (Exception exception) {
			exception.printStackTrace();
			String s2 = exception.toString();
			Log.e("[AndroidMobileEmail]", s2);
			s = "";
		}
		Intent intent = new Intent(this,
				MailContentActivity.class);
		intent.putExtra("ACCOUNT_NAME", s);
		intent.putExtra("POSITION", i);
		intent.putExtra("MESSAGE_BOX_TYPE", "");
		intent.putExtra("CONDITION", searchCondition);
		startActivityForResult(intent, 1);
	}

	/**
	 * Deleting the selected mails needs at least one selected, else a long toast appears. Deleting
	 * all fills selectedMails with every matching mail and opens the confirmation even if that load
	 * fails.
	 */
	public boolean onOptionsItemSelected(MenuItem menuitem) {
		super.onOptionsItemSelected(menuitem);
		int i = menuitem.getItemId();
		int j = OPTION_DELETE_SELECTED;
		int k = OPTION_DELETE_ALL;
		if (i == j) {
			LinkedList linkedlist2 = selectedMails;

			if (linkedlist2 == null || selectedMails.size() < 1) {
				CharSequence s = getResources().getText(R.string.error_msg_mail_empty_delete);
				Toast.makeText(this, s, Toast.LENGTH_LONG).show();
			} else {
				showDialog(0);
			}
		} else if (i == k) {
			try {
				LinkedList linkedlist = selectedMails;
				SendOptions condition = searchCondition;
				DaoProvider.getMailDao().queryMails(linkedlist,
						condition);
			} catch (Exception exception) {
				String s1 = exception.toString();
				Log.e("[AndroidMobileEmail]", s1);
				exception.printStackTrace();
			}
			// Dialog id 0 is also the id a long press on row 0 uses; both show the same
			// confirmation.
			showDialog(0);
		}
		// true is returned for every item, including ids other than 1 and 2.
		return true;
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Menu item id, set to 1 in the constructor; OPTION_DELETE_ALL below is 2.
	 */
	private final int OPTION_DELETE_SELECTED;
	private final int OPTION_DELETE_ALL;
	MailListAdapter adapter;
	/**
	 * Rows behind adapter; replaced by loadMailList and appended to by MailListScrollListener.
	 */
	LinkedList mailItems;
	/** Rows of the last load, moved into mailItems on the UI thread */
	LinkedList loadedMails;
	ProgressBar progressBar;
	/**
	 * Mails the delete confirmation acts on. A long press replaces it with one mail, and
	 * delete-all fills it from queryMails.
	 */
	LinkedList selectedMails;
	private Runnable loadTask;
	ProgressDialog progressDialog;
	SendOptions searchCondition;
	/**
	 * Private and written only by the constructor, so it is always 0 and every fetchPage call
	 * starts there.
	 */
	private int pageOffset;
	/**
	 * Also fixed, at 10: the size of the first page and the count onCreate compares against.
	 */
	private int pageSize;
	/**
	 * Row count without the footer, set by onScroll; -1 until the first scroll callback.
	 */
	int lastIndex;
	/**
	 * Position of the last visible row; a page load starts when it equals lastIndex and scrolling
	 * stops.
	 */
	int lastVisibleIndex;
	/**
	 * Set to true by MailListScrollListener when it loads more; makes fetchPage use lastIndex as
	 * its count.
	 */
	boolean loadingMore;
	/**
	 * Outer footer layout, kept so the scroll listener removes the same view that was added.
	 */
	LinearLayout footerLayout;
	int pendingCount;
	Handler handler;
	private Runnable uiUpdater;
}
