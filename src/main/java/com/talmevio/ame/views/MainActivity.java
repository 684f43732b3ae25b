/*
 * Shows the main screen: a three-by-three grid of tiles for new mail, the mailboxes with their
 * counts, accounts, search, help and exit, plus an options menu for advanced settings, reset,
 * about, feedback and quit. onCreate sets up the shared database helper and DAO context and
 * deletes expired mails. onResume reloads the tiles into menuItems and rebuilds the grid, and
 * MenuItemClickListener opens the screen for a tapped tile. Confirmations use managed dialogs
 * chosen by id, whose button listeners call back into finish, stopMailService and
 * resetPreferences. The back key never closes the activity directly; it opens the exit dialog.
 */
package com.talmevio.ame.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.TransportSettings;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.receivers.AutoReceiveMailService;
import com.talmevio.ame.views.systemconfig.AdvancedPreferenceActivity;

import java.util.ArrayList;
import java.util.Map;

public class MainActivity extends Activity implements ResourceConstants{

	/**
	 * The function_table layout looked up in onCreate; buildMenuGrid empties and refills it.
	 */
	private TableLayout tableLayout;
	/**
	 * Holds the tiles in grid order, filled by loadMenuItems; onCreate creates it only after the
	 * database setup succeeds, and onResume checks it for null.
	 */
	private ArrayList menuItems;
	
	/**
	 * Builds one tile from main_item for a grid position and reads TransportSettings fields as
	 * tile data: port is the drawable id, password the label, protocol the count text and host the
	 * key that MenuItemClickListener matches.
	 */
	private View createMenuItemView(int position){
		View view = null;
		// menuItems stays null if onCreate failed, and holds fewer tiles if loading them failed;
		// the caller skips a null view.
		if(menuItems != null && position < menuItems.size()){
			TransportSettings menuItem = (TransportSettings)menuItems.get(position);
			view = LayoutInflater.from(this).inflate(
					R.layout.main_item, null );
			ImageView img = (ImageView) view.findViewById(R.id.item_image);
			img.setImageResource(menuItem.getPort());
			TextView title = (TextView) view.findViewById(R.id.item_title);
			title.setText(menuItem.getPassword());
			TextView count = (TextView) view.findViewById(R.id.item_status);
			count.setText(menuItem.getProtocol());
			view.setOnClickListener(new MenuItemClickListener(this,menuItem));
		}
		return view; 
    }
	
	/**
	 * Fills the table as three rows of three, asking createMenuItemView for position row * 3 +
	 * col. With nine tiles every cell is used; with fewer, the later rows stay partly or fully
	 * empty but are still added.
	 */
	private void buildMenuGrid() {
		int rows = 3;
		int cols = 3;
		tableLayout.setStretchAllColumns(true);
		// Old rows are removed first because onResume calls this on every return, and the new rows
		// would otherwise be added below the old ones.
		tableLayout.removeAllViews();
		loadMenuItems();
		for (int row = 0; row < rows; row++) {
			TableRow tableRow = new TableRow(this);
			
			for (int col = 0; col < cols; col++) {
				// For example, row 1 and col 2 give position 5, the Sent box tile in loadMenuItems
				// order.
				View view = this.createMenuItemView(row * 3 + col);
				if(view != null){
					tableRow.addView(view);
				}
			}
			TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(3, 3, 5, 16);
			tableLayout.addView(tableRow, layoutParams);
		}
	}

	/**
	 * Rebuilds the nine tiles in the order the grid shows them and reads the mailbox counts from
	 * the mail DAO each time, so the numbers are current. If getStatusCounts throws, no tile is
	 * added; a failure later keeps the tiles added so far.
	 */
	private void loadMenuItems() {
		menuItems.clear();
		try {
			// The counts are fetched before any tile is added; a key missing from the map leaves
			// that tile's count null.
			Map<String, String> statusCountMap = DaoProvider.getMailDao().getStatusCounts();
			
			TransportSettings newMail = new TransportSettings();
			newMail.setPort(R.drawable.icon_main_new);
			newMail.setPassword(this.getString(R.string.main_new_email));
			// This host key, like the ones below, must match a string tested in
			// MenuItemClickListener.onClick, or the tile does nothing when tapped.
			newMail.setHost("New_Mail");
			menuItems.add(newMail);
			
			TransportSettings inbox = new TransportSettings();
			inbox.setPort(R.drawable.icon_main_inbox);
			inbox.setPassword(this.getString(R.string.main_inbox));
			inbox.setProtocol(statusCountMap.get("INBOX_STATUS_COUNT"));
			inbox.setHost("Inbox");
			menuItems.add(inbox);
			
			TransportSettings outbox = new TransportSettings();
			outbox.setPort(R.drawable.icon_main_outbox);
			outbox.setPassword(this.getString(R.string.main_outbox));
			outbox.setProtocol(statusCountMap.get("OUTBOX_STATUS_COUNT"));
			outbox.setHost("Outbox");
			menuItems.add(outbox);
			
			TransportSettings account = new TransportSettings();
			account.setPort(R.drawable.icon_main_setting);
			account.setPassword(this.getString(R.string.main_account_set));
			account.setHost("Account_Set");
			menuItems.add(account);
			
			TransportSettings trash = new TransportSettings();
			trash.setPort(R.drawable.icon_main_trashbox);
			trash.setPassword(this.getString(R.string.main_trashbox));
			trash.setProtocol(statusCountMap.get("TRASHBOX_STATUS_COUNT"));
			trash.setHost("TrashBox");
			menuItems.add(trash);
			
			TransportSettings sent = new TransportSettings();
			sent.setPort(R.drawable.icon_main_sentbox);
			sent.setPassword(this.getString(R.string.main_sentbox));
			sent.setProtocol(statusCountMap.get("SENTBOX_STATUS_COUNT"));
			sent.setHost("SentBox");
			menuItems.add(sent);
			
			TransportSettings search = new TransportSettings();
			search.setPort(R.drawable.icon_main_find);
			search.setPassword(this.getString(R.string.main_search_email));
			search.setHost("Search");
			menuItems.add(search);
			
			TransportSettings help = new TransportSettings();
			help.setPort(R.drawable.icon_main_help);
			help.setPassword(this.getString(R.string.main_help));
			help.setHost("Help");
			menuItems.add(help);
			
			TransportSettings exit = new TransportSettings();
			exit.setPort(R.drawable.icon_main_exit);
			exit.setPassword(this.getString(R.string.main_exit));
			exit.setHost("Exit");
			menuItems.add(exit);
			
		} catch (Exception e) {
			Log.e("[AndroidMobileEmail]",e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Stopping the service runs its onDestroy, which removes the pending poll task, so no more
	 * poll broadcasts are sent.
	 */
	final void stopMailService(){
		Intent service = new Intent(this, AutoReceiveMailService.class);
		stopService(service);
		Log.v("[AndroidMobileEmail]", "Stop Auto Receive Mail Service");
	}
	
	/**
	 * Deletes the database file "ame.db3" and clears the default preferences file (the package
	 * name plus "_preferences", the file PreferenceManager uses), then writes fixed defaults back.
	 */
	final void resetPreferences() {
		// Clear database
		deleteDatabase("ame.db3");
		// Clear user preference
		SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putString("pref_recv_mail_type", "TITLE_BODY");
		editor.putBoolean("pref_keep_mail_copy", true);
		editor.putString("pref_mail_keep_time", "7");
		editor.putString("pref_attachment_size_limit", "3");
		editor.putString("pref_attachment_dir", "/sdcard/AMEAttachments");
		editor.putBoolean("pref_delete_confirm", true);
		editor.putBoolean("pref_use_notification", true);
		editor.putString("pref_ringtone_setting", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
		// "0" makes IconPreference.onBindView show the first icon.
		editor.putString("pref_define_icon", "0");
		editor.putBoolean("pref_use_vibration", false);
		editor.putString("pref_vibration_mode", "NONE");
		editor.putBoolean("pref_use_led", false);
		editor.putString("pref_led_color", "Yellow");
		editor.putString("pref_led_frequency", "NORMAL");
		// commit writes synchronously, so the defaults are saved before ResetDataClickListener
		// shows dialog 13.
		editor.commit();
	}

	/**
	 * The database helper and DAO context must be set before initialize. A failure is logged and
	 * shows dialog 99; it can leave menuItems null, and then onResume builds no grid.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.main_layout);
        try{
        	// init database
			DatabaseManager.setAppContext(this);
			DatabaseManager.initHelper();
			DaoProvider.setContext(getApplicationContext());
			// init menu items
			menuItems = new ArrayList();
			tableLayout = (TableLayout) findViewById(R.id.function_table);
			// A failure here happens after menuItems was created, so dialog 99 is shown and
			// onResume still builds the grid.
			DaoProvider.getMailDao().deleteExpiredMails();
			// check the update
			MobclickAgent.update(this);
        }catch(Exception e){
        	Log.e("[AndroidMobileEmail]",e.toString());
        	e.printStackTrace();
        	showDialog(99);
        }
	}


	/**
	 * Creates the managed dialog for each id passed to showDialog: 10 about, 11 exit confirmation,
	 * 12 reset confirmation, 13 reset done, 99 startup error; any other id gives null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 10:
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon_menu_about)
					.setTitle(R.string.main_menu_about)
					.setMessage(getResources().getText(R.string.message_about))
					.setPositiveButton(
							getResources().getText(R.string.button_submit),
							new DismissClickListener(this)).create();
			break;
		case 12:
			// Confirming runs ResetDataClickListener, which stops the service, resets the data and
			// then shows dialog 13.
			dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.reset_confirm_title),
					getString(R.string.reset_confirm_msg), R.drawable.icon_alert,
					new ResetDataClickListener(this), new CancelResetClickListener(this));
			break;
		case 11:
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon_alert)
					.setTitle(R.string.app_name)
					.setMessage(
							getResources().getText(R.string.message_exit))
					.setPositiveButton(
							getResources().getText(R.string.button_submit),
							new ExitConfirmClickListener(this))
					.setNegativeButton(R.string.button_cancel,
							new CancelExitClickListener(this)).create();
			break;
		// This dialog has one button, and its listener restarts MainActivity on the reset data.
		case 13:
			dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_information), 
					getString(R.string.reset_success), R.drawable.icon_info, new RestartAppClickListener(this), null);
			break;
		// Shown from onCreate when setup fails; its button finishes the activity.
		case 99:
			dialog = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_error), 
					getString(R.string.common_known_error), R.drawable.icon_error, new CloseAppClickListener(this), null);
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * Item ids 1 settings, 2 reset, 3 about, 5 feedback and 4 quit must match the cases in
	 * onOptionsItemSelected; all share order 0, so they appear in the order they are added.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Display settings
		MenuItem settings = menu.add(
				0,
				1,
				 0,
				 getResources().getText(
						 R.string.main_menu_adv_setting));
		settings.setIcon(
		    getResources().getDrawable(R.drawable.icon_menu_advanced_settings));
		// Reset
		MenuItem reset = menu.add(
				0,
				2,
				0,
				getResources()
				.getText(R.string.main_menu_reset_system));
		reset.setIcon(getResources().getDrawable(R.drawable.icon_menu_reset));
		// About
		MenuItem about = menu.add(
				0,
				3,
				0,
				getResources()
				.getText(R.string.main_menu_about));
		about.setIcon(getResources().getDrawable(R.drawable.icon_menu_about));
		// Feedback
		MenuItem feedback = menu.add(0, 5, 0, getString(R.string.main_menu_feedback));
		feedback.setIcon(getResources().getDrawable(R.drawable.icon_menu_feedback));
		// Quit
		MenuItem quit = menu.add(
				0,
				4,
				0,
				getResources()
				.getText(R.string.main_menu_exit));
		quit.setIcon(getResources().getDrawable(R.drawable.icon_menu_exit_system));
		return true;
	}


	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared helper that onCreate set up; it is null if setting it up failed.
		if (DatabaseManager.getHelper() != null) {
			DatabaseManager.getHelper().close();
		}
	}

	/**
	 * Back is always consumed and opens exit dialog 11 instead of closing the activity; other keys
	 * get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(11);
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Returns true for every id, whether handled or not.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(this, AdvancedPreferenceActivity.class));
			break;
		case 2:
			showDialog(12);
			break;
		case 3:
			showDialog(10);
			break;
		case 4:
			showDialog(11);
			break;
		case 5:
			MobclickAgent.openFeedbackActivity(this);
			break;
		}
		return true;
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Rebuilds the grid on each resume so the mailbox counts refresh after returning from other
	 * screens; nothing is built if onCreate left menuItems null.
	 */
	protected void onResume() {
		super.onResume();
		if (menuItems != null) {
			buildMenuGrid();
		}
		MobclickAgent.onResume(this);
	}
}
