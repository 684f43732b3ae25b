/*
 * Shows one account's trash mails and deletes or restores them: one mail from the context menu,
 * the mails in selectedMails, or the account's whole trash. refreshList is the single reload path.
 * It counts matches, adds a loading footer when there are more than pageSize, and calls
 * setUpAdapter, which swaps in empty mailList and selectedMails, starts TrashboxReloadRunnable on
 * a new thread and shows a progress dialog. loadMailPage queries off the UI thread and hands its
 * rows back through loadedMails and uiUpdater. Each successful delete or restore, and each return
 * from the content screen, calls refreshList again.
 */
package com.talmevio.ame.views.mail.list;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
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
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.content.MailContentActivity;
import com.talmevio.ame.views.mail.query.MailQueryActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.youmi.android.AdView;

public class TrashboxMailListActivity extends ListActivity implements ResourceConstants 
{
	
	//context menu
	private final int contextDeleteId = Menu.FIRST;
	/**
	 * Context and option ids reuse the same values from Menu.FIRST. This is harmless because the
	 * two menus report selections to separate callbacks.
	 */
	private final int contextFilterSenderId = Menu.FIRST + 2;
	private final int contextFilterSubjectId = Menu.FIRST + 1;
	
	//option menu
	private final int optionDeleteAllId = Menu.FIRST + 3;
	private final int optionRestoreSelectedId = Menu.FIRST;
	private final int optionRestoreAllId = Menu.FIRST + 1;
	private final int optionDeleteSelectedId = Menu.FIRST + 2;
	
	/**
	 * Taken from the account's getPort value. It keys the trash query and the one-account lists
	 * used to delete or restore everything.
	 */
	private int accountId;
	ProgressDialog progressDialog = null;
	LinkedList mailList = null;
	/** Rows of the last load, moved into mailList on the UI thread. */
	LinkedList loadedMails = null;
	/**
	 * Mails the next delete or restore acts on. Each refresh empties it, the context menu sets it
	 * to one mail, and the all-mail options set it to a copy of mailList.
	 */
	LinkedList selectedMails = null;
	TrashboxMailAdapter mailAdapter = null;
	
	private Runnable loadRunnable = null;
	
	/**
	 * Loads begin at row 0 with pages of 10. refreshList also compares the total against pageSize
	 * to decide whether a footer is needed.
	 */
	private int startPosition = 0;
	private int pageSize = 10;
	/**
	 * Starts at -1; loadMailPage uses it as the page length when loadMore is set.
	 */
	int oldTotalItemCount = -1;
	int loadedCount = 0;
	ProgressBar progressBar;
	LinearLayout footerLayout;
	int scrollPosition = 0;
	SendOptions conditionModel = null;
	
	
	/**
	 * True until onCreate reads the delete-confirm setting. Only the delete-selected and
	 * delete-all options consult it.
	 */
	private boolean needsConfirm = true;
	boolean loadMore = false;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		MobclickAgent.onError(this);
		
		setContentView(R.layout.mail_box_list_layout);
		
		setTitle(getText(R.string.mailQuery_target_trashbox).toString() 
				+ " - " + getText(R.string.mail_list).toString());
		
		// The starting intent must carry a ConnectionInfo under ACCOUNT_MODEL. With no extras at
		// all, getExtras() returns null and this line throws.
		ConnectionInfo account = (ConnectionInfo)getIntent().getExtras().getSerializable("ACCOUNT_MODEL");
		accountId = account.getPort();
		TextView title = (TextView)findViewById(R.id.mail_box_sub_title);
		title.setText(getText(R.string.common_mail_account) + ":  " + account.getUsername());
		
		//query trashbox
		conditionModel = new SendOptions();
		conditionModel.setGroup("T");
		conditionModel.setMaxRetries(accountId);
		
		refreshList();
		
		// Read once per activity instance, so a later change to the setting applies only when this
		// screen is created again.
		needsConfirm = DaoProvider.getSettingsDao().isDeleteConfirm(getBaseContext());
		
	}
    
    /**
     * Runs at start, after each successful delete or restore, and on every activity result. A
     * failed count is logged and skips the footer, but the adapter is still rebuilt and loading
     * still starts.
     */
    final void refreshList(){
		try {
			int totals = DaoProvider.getMailDao().countMails(conditionModel);
			// The old footer comes off first, so repeated refreshes never stack footers.
			getListView().removeFooterView(footerLayout);
			// Example: 25 trash mails against a pageSize of 10 add the footer and start the
			// progress thread. Exactly 10 mails fit one page and get no footer.
			if(totals > pageSize){
				addLoadingFooter();
				startBackgroundLoad();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]",e.toString());
		}
		
		// The footer is added before setUpAdapter sets the adapter, the order older ListView
		// versions need for a footer to be shown.
		setUpAdapter();
		
		getListView().setOnScrollListener(new TrashboxScrollListener(this));
		
	}
    
	/**
	 * Builds a centred row holding a spinning ProgressBar and the loading text. Each call makes
	 * new views and overwrites footerLayout and progressBar, so refreshList removes the previous
	 * footer first.
	 */
	private void addLoadingFooter() {

		LinearLayout pb = new LinearLayout(this);
		pb.setOrientation(LinearLayout.HORIZONTAL);
		
		progressBar = new ProgressBar(this);
		progressBar.setPadding(0,0,15,0);
		pb.addView(progressBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView loadingText = new TextView(this);
		loadingText.setText(getString(R.string.common_loading_data));
		loadingText.setTextColor(getResources().getColor(R.color.common_text));
		loadingText.setGravity(Gravity.CENTER_VERTICAL);
		pb.addView(loadingText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		pb.setGravity(Gravity.CENTER);

		footerLayout = new LinearLayout(this);
		footerLayout.addView(pb, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		footerLayout.setGravity(Gravity.CENTER);
		
		getListView().addFooterView(footerLayout);
	}   
	
	
	private void startBackgroundLoad() {
		Thread thread = new Thread(new TrashboxProgressRunnable(this));
		thread.start();
	}
	
	/**
	 * Every call starts from new, empty mailList and selectedMails, so a refresh drops any
	 * selection. The adapter wraps that same mailList object, so rows added to it later appear
	 * after a notify.
	 */
	private void setUpAdapter() {
		
		mailList = new LinkedList();
		selectedMails = new LinkedList();
		mailAdapter = new TrashboxMailAdapter(this,this,R.layout.mail_box_list_row,mailList);	
		setListAdapter(mailAdapter);
		
		loadRunnable = new TrashboxReloadRunnable(this);
		// The worker starts before progressDialog is assigned. Anything it posts with
		// runOnUiThread waits until this UI-thread call returns, so by then the field holds the
		// new dialog.
		new Thread(null, loadRunnable).start();

		progressDialog = ProgressDialog.show(this, getResources().getText(R.string.progress_bar_title), 
				  getResources().getText(R.string.progress_bar_msg), true);
		
		registerForContextMenu(getListView());
		
	    
	}

    /**
     * Runs off the UI thread and loads the rows into a list of its own, which uiUpdater moves into
     * mailList on the UI thread. A failed query is only logged, and uiUpdater is still posted, so
     * the list shows whatever rows were loaded.
     */
    final void loadMailPage(){
    	
		LinkedList mails = new LinkedList();
		try {
			if (mailList == null)
				mailList = new LinkedList();
			
			// With loadMore set, the page length is oldTotalItemCount instead of pageSize. At
			// startPosition 0 and oldTotalItemCount 20, one query fetches rows 0 to 19, every row
			// shown so far, rather than rows 0 to 9.
			if(loadMore){
				Log.d("[AndroidMobileEmail]","oldTotalItemCount = " + oldTotalItemCount);
				DaoProvider.getMailDao().loadMailPage(mails,conditionModel,startPosition,oldTotalItemCount);
			}else{
				DaoProvider.getMailDao().loadMailPage(mails,conditionModel,startPosition,pageSize);
			}
			
			// Every load waits 1.5 seconds on the worker. An interrupt lands in the catch below,
			// and the rows already fetched are still published.
			Thread.sleep(1500);

		} catch (Exception e) {
			Log.e("[AndroidMobileEmail]",e.toString());
			e.printStackTrace();
		} 
		
		// Written before uiUpdater is posted, so that runnable reads this load's list.
		loadedMails = mails;
		runOnUiThread(uiUpdater);
		
    }
    
    private Runnable uiUpdater = new TrashboxRefreshRunnable(this);
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    Handler handler = new Handler();

	/**
	 * A DAO result of -1 means failure and shows the failure toast. Any other value refreshes the
	 * list, which empties selectedMails, and then shows the success toast. An exception is only
	 * logged and shows no toast.
	 */
	final void deleteSelectedMails(){
		try {
			int result = DaoProvider.getMailDao().deleteMails(selectedMails);
			if(result != -1){
				refreshList();
				Toast.makeText(this, getResources().getText(R.string.common_delete_success_msg), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, getResources().getText(R.string.common_delete_failure_msg), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]",e.toString());
		}
	}
	
	/**
	 * Empties this account's whole trash: the DAO receives a one-element list whose ConnectionInfo
	 * carries accountId in its port field. Results are handled as in deleteSelectedMails.
	 */
	final void deleteAccountMails(){
		try {
			List<ConnectionInfo> accountList = new ArrayList<ConnectionInfo>();
			
			ConnectionInfo account = new ConnectionInfo();
			account.setPort(accountId);
			accountList.add(account);
			
			int result = DaoProvider.getMailDao().deleteTrashMails(accountList);
			if(result != -1){
				refreshList();
				Toast.makeText(this, getResources().getText(R.string.common_delete_success_msg), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, getResources().getText(R.string.common_delete_failure_msg), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]",e.toString());
		}
	}
	
	final void restoreSelectedMails(){
		try {
			int result = DaoProvider.getMailDao().restoreTrashMails(selectedMails);
			if(result != -1){
				refreshList();
				Toast.makeText(this, getResources().getText(R.string.common_recover_success_msg), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, getResources().getText(R.string.common_recover_failure_msg), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]",e.toString());
		}
	}
	
	final void restoreAccountMails(){
		try {
			List<ConnectionInfo> accountList = new ArrayList<ConnectionInfo>();
			
			ConnectionInfo account = new ConnectionInfo();
			account.setPort(accountId);
			accountList.add(account);
			
			int result = DaoProvider.getMailDao().restoreAccountTrash(accountList);
			if(result != -1){
				refreshList();
				Toast.makeText(this, getResources().getText(R.string.common_recover_success_msg), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, getResources().getText(R.string.common_recover_failure_msg), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]",e.toString());
		}
		
	}
	
	/**
	 * Refreshes whatever the request or result code. Only MailContentActivity is started for a
	 * result here; the query screen is started with startActivity and never returns through this
	 * method.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		super.onActivityResult(requestCode, resultCode, data);
		refreshList();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// info.position counts rows as the ListView does, footer included. onCreateContextMenu
		// shows no menu on the footer, so selected is a mail here.
		AdapterView.AdapterContextMenuInfo info =
	            (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		int index = info.position;
		
		ListView lView = getListView();
		
		SendOptions selected = (SendOptions)
			lView.getItemAtPosition(index);
		
		// The filter query starts from only the selected mail's group. Each filter case then adds
		// one field, label or color, before starting MailQueryActivity.
		SendOptions query = new SendOptions();
		query.setGroup(selected.getGroup());
	
		Bundle options = new Bundle();
		options.putSerializable("conditionModel", query);
		
		Intent intent = new Intent(this,MailQueryActivity.class);
		intent.putExtras(options);
		
	    switch (item.getItemId()) {
	        case contextDeleteId://Delete
	        	
	        	// Deleting from the context menu replaces any checkbox selection with this single
	        	// mail. It always asks for confirmation, whatever needsConfirm says.
	        	selectedMails = new LinkedList();
	        	selectedMails.add(selected);
	        	
	 			showDialog(10);

				break;
				
	        case contextFilterSubjectId:
	        	query.setLabel(selected.getLabel());
	        	startActivity(intent);
	        	break;
	        case contextFilterSenderId:
	        	query.setColor(selected.getColor());
	        	startActivity(intent);
	        	break;
	        default:
	    }
	    return true;
	}
    
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info =
            (AdapterView.AdapterContextMenuInfo) menuInfo;
		
		int index = info.position;
		
		ListView lView = (ListView)v;
		SendOptions selected = (SendOptions)
			lView.getItemAtPosition(index);
		// The loading footer holds no mail, so it gets no menu.
		if(selected == null){
			return;
		}
		String sender = selected.getLabel();
		
		menu.setHeaderTitle(sender).setHeaderIcon(R.drawable.icon_info);
		menu.add(0, contextDeleteId, 0, getResources().getText(R.string.ctx_menu_delete_mail));
		menu.add(0, contextFilterSubjectId, 0, getResources().getText(R.string.ctx_menu_search_mail_by_subject));
		menu.add(0, contextFilterSenderId, 0, getResources().getText(R.string.ctx_menu_search_mail_by_sender));
		
		
	}

	/**
	 * showDialog calls this once per id and reuses the dialog afterwards, so each text is fixed
	 * when it is first created. Ids 12 and 13 confirm restoring the selected mails or all of them.
	 * Any other id builds an error dialog with no second listener.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		StringBuffer message = null;
		switch (id) {	
			case 10: // confirm deleting the selected mails
				
				message = new StringBuffer();
				message.append(this.getString(R.string.delete_confirm_msg_mail));
				
				dialog = CommonUtils.createTwoButtonDialog(this,this.getString(R.string.common_title_warning),  
						message.toString(), 
						R.drawable.icon_alert, 
						new TrashboxDeleteSelectedListener(this), 
						new TrashboxDialogCancelListener(this));
				
				break;
				
			case 11: // confirm deleting all mails
				
				message = new StringBuffer();
				message.append(this.getString(R.string.delete_confirm_msg));
				
				dialog = CommonUtils.createTwoButtonDialog(this,this.getString(R.string.common_title_warning),  
						message.toString(), 
						R.drawable.icon_alert, 
						new TrashboxDeleteAllListener(this), 
						new TrashboxDialogNeutralListener(this));
				
				break;
				
			case 12:
				
				message = new StringBuffer();
				message.append(this.getString(R.string.recover_mail_confirm_msg));
				
				dialog = CommonUtils.createTwoButtonDialog(this,this.getString(R.string.common_title_warning),  
						message.toString(), 
						R.drawable.icon_alert, 
						new TrashboxRestoreSelectedListener(this), 
						new TrashboxDialogDismissListener(this));
				
				break;
				
			case 13:
				
				message = new StringBuffer();
				message.append(this.getString(R.string.recover_mail_confirm_msg_all));
				
				dialog = CommonUtils.createTwoButtonDialog(this,this.getString(R.string.common_title_warning),  
						message.toString(), 
						R.drawable.icon_alert, 
						new TrashboxRestoreAllListener(this), 
						new TrashboxDialogCloseListener(this));
				break;
				
			default:
				message = new StringBuffer();
				message.append(this.getString(R.string.common_known_error));
				
				dialog = CommonUtils.createTwoButtonDialog(this,this.getString(R.string.common_title_error),  
						message.toString(), 
						R.drawable.icon_error, 
						new TrashboxDialogConfirmListener(this), 
						null);
				break;
		}
		
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// The database closes first. The ad cleanup sits in its own try, so a failure there is
		// logged and super.onDestroy still runs.
		DaoProvider.getMailDao().closeDatabase();
		try {
			
			AdView adView = (AdView)this.findViewById(R.id.umAd);
			if (adView != null){
				adView.onDestroy();
			}
			
		} catch (Exception e) {
			Log.e("[AndroidMobileEmail]",e.toString());
		}
		
		super.onDestroy();
		
	}

	/**
	 * Opens MailContentActivity at the clicked position with a trash condition for this account,
	 * using the same group and account values as conditionModel. Request code 1 brings control
	 * back to onActivityResult, which refreshes the list.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		SendOptions query = new SendOptions();
		query.setMaxRetries(accountId);
		query.setGroup("T");
		
		Intent intent = new Intent(this, MailContentActivity.class);
		Bundle bundle = getIntent().getExtras();
		ConnectionInfo account = (ConnectionInfo)bundle.getSerializable("ACCOUNT_MODEL");
		intent.putExtra("ACCOUNT_NAME", account.getUsername());
		intent.putExtra("POSITION", position);
		intent.putExtra("MESSAGE_BOX_TYPE", "T");
		intent.putExtra("CONDITION", query);
		startActivityForResult(intent, 1);
	}
		
	/**
	 * Enabled state comes from a fresh count of every trash mail that conditionModel matches, not
	 * only the loaded rows. Any mail enables all four items, and none disables them. If the count
	 * throws, the items keep their default state.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menuRestoreSelected = menu.add(0, optionRestoreSelectedId, 0, R.string.menu_recover_mail)
			.setIcon(R.drawable.icon_menu_recover_selected);
		menuRestoreAll = menu.add(0, optionRestoreAllId, 0, R.string.menu_recover_mail_all).setIcon(R.drawable.icon_menu_recover);
		menuDeleteSelected = menu.add(0, optionDeleteSelectedId, 0, R.string.menu_delete_mail).setIcon(R.drawable.icon_menu_delete_selected);
		menuDeleteAll = menu.add(0, optionDeleteAllId, 0, R.string.menu_delete_all_mail).setIcon(R.drawable.icon_menu_delete_all);
		try {
			int totals = DaoProvider.getMailDao().countMails(conditionModel);
			if(totals > 0){
				menuRestoreSelected.setEnabled(true);
				menuRestoreAll.setEnabled(true);
				menuDeleteSelected.setEnabled(true);
				menuDeleteAll.setEnabled(true);
			}else{
				menuRestoreSelected.setEnabled(false);
				menuRestoreAll.setEnabled(false);
				menuDeleteSelected.setEnabled(false);
				menuDeleteAll.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;       
	}
	
	/**
	 * Null until onCreateOptionsMenu first runs.
	 */
	MenuItem menuDeleteSelected = null;
	MenuItem menuDeleteAll = null;
	MenuItem menuRestoreSelected = null;
	MenuItem menuRestoreAll = null;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		
	    switch (item.getItemId()) {
		    case optionDeleteAllId://删除所有邮件
		    	
		    	// This is a shallow copy of the rows loaded so far. Without confirmation the
		    	// account's whole trash is emptied, as the dialog does.
		    	selectedMails = (LinkedList) mailList.clone();
		 		if(needsConfirm){
		 			showDialog(11);
		 		}else{
		 			deleteAccountMails();
		 		}
		    	break;
		    	
		    case optionRestoreSelectedId:
		    	
		    	// Restoring always asks through dialog 12, whatever needsConfirm says. An empty
		    	// selection only shows a toast.
		    	if(selectedMails == null || selectedMails.size() < 1){
		    		Toast.makeText(this, getResources().getText(R.string.error_msg_mail_empty_delete), Toast.LENGTH_LONG).show();
		    	}else{
		    		showDialog(12);
		    	}
		    	
		    	break; 
		    case optionDeleteSelectedId://清楚选择的邮件
		    	
		    	if(selectedMails == null || selectedMails.size() < 1){
		    		Toast.makeText(this, getResources().getText(R.string.error_msg_mail_empty_delete), Toast.LENGTH_LONG).show();
		    	}else{
		    		// With confirmation off, the selected mails are deleted at once.
		    		if(needsConfirm){
		    			showDialog(10);
		    		}else{
		    			deleteSelectedMails();
		    		}
		    	}
		    	
		    	break; 
		    case optionRestoreAllId://restore all mail
		    	
		    	// A shallow copy of the loaded rows; dialog 13 always asks before restoring.
		    	selectedMails = (LinkedList) mailList.clone();
		    	showDialog(13);
		    	
		    	break;
	    }
	    return true;
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
	}
	
    @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
