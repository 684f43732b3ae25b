/*
 * Edits one mail account, or creates one when ACCOUNT_ID is -1, on a two-tab form of basic and
 * server settings. onCreate inflates the tabs, binds the views, fills the spinners, loads the
 * preset server table and, for an existing account, fills the form through loadAccount. Saving
 * goes through the conflict checks, addAccount or saveAccount, a MailSender connection test and a
 * database insert or update. Every outcome is posted as a number to messageHandler, and
 * onCreateDialog builds a dialog for each of those numbers. Only one account may hold the
 * auto-sync flag, so the conflict checks and saveAccountSettings read or clear that flag before
 * writing.
 */
package com.talmevio.ame.views.mail.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.mail.MailSender;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.EmailAddress;
import com.talmevio.ame.common.model.SenderProfile;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.common.util.MailSessions;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.receivers.AutoReceiveMailService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountSettingActivity extends TabActivity implements ResourceConstants{

	/**
	 * Preset server settings keyed by the value CommonUtils.lastTokenAfterAt takes from an
	 * address, each a SenderProfile; onCreate replaces the map with the one MailSessions reads
	 * from resources.
	 */
	private static Map presetAccounts = new HashMap();

	private View basicTab;

	/**
	 * Stored record set by loadAccount; buildAccountInfo reads its getFromAddress value when the
	 * password field is left empty or unchanged.
	 */
	private AccountConfig account;

	private EditText displayNameEdit;

	private EditText emailEdit;

	private EditText loginNameEdit;

	private EditText passwordEdit;

	CheckBox autoSyncCheck;

	Spinner syncIntervalSpinner;

	EditText pop3HostEdit;

	EditText pop3PortEdit;

	private CheckBox pop3SslCheck;

	EditText smtpHostEdit;

	EditText smtpPortEdit;

	private CheckBox smtpSslCheck;

	private Spinner mailboxTypeSpinner;

	private Button saveButton;

	private Button cancelButton;

	/**
	 * ACCOUNT_ID from the starting intent; -1 selects the add path throughout.
	 */
	int accountId;

	ProgressDialog progressDialog;

	/**
	 * Set to true in onCreate when the edited account is the auto-sync one and its service was
	 * just stopped.
	 */
	boolean autoReceiveStarted = false;

	/**
	 * Returns the spinner position of an interval code, in the same order initIntervalSpinner adds
	 * the items: "1-H" gives 3, the fourth item. Any other code gives -1.
	 */
	private int intervalToIndex(String timeInterval) {
		if ("15-MI".equals(timeInterval)) {
			return 0;
		} else if ("30-MI".equals(timeInterval)) {
			return 1;
		} else if ("45-MI".equals(timeInterval)) {
			return 2;
		} else if ("1-H".equals(timeInterval)) {
			return 3;
		} else if ("2-H".equals(timeInterval)) {
			return 4;
		} else if ("5-H".equals(timeInterval)) {
			return 5;
		} else if ("8-H".equals(timeInterval)) {
			return 6;
		} else {
			return -1;
		}
	}

	/**
	 * Builds a non-cancelable dialog with one button wired to AccountSaveResultListener;
	 * onCreateDialog uses it for codes 0, 3 and 4.
	 */
	private Dialog createMessageDialog(String msg, int icon, int title) {
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(icon).setTitle(getString(title)).setMessage(msg)
				.setCancelable(false).setPositiveButton(getResources().getText(R.string.button_submit),
						new AccountSaveResultListener(this)).create();

		return dialog;

	}

	private void stopAutoReceive() {
		Intent sender = new Intent(this, AutoReceiveMailService.class);
		stopService(sender);

	}

	/**
	 * Needs bindViews to have run. A null record leaves the form empty; otherwise each field is
	 * filled from a getter of the stored record.
	 */
	private void loadAccount(int accountId) {
		account = DaoProvider.getAccountDao().getAccount(accountId);
		if (account != null) {
			displayNameEdit.setText(account.getHost());
			emailEdit.setText(account.getUsername());
			loginNameEdit.setText(account.getPassword());
			// A hint replaces the stored password, and validateInput treats a hinted empty
			// password field as allowed.
			passwordEdit.setHint(R.string.basic_setting_password_tip);
			autoSyncCheck.setChecked(account.isSsl());
			if (autoSyncCheck.isChecked()) {
				syncIntervalSpinner.setEnabled(true);
				// The code is built as getTimeout() + "-" + getReplyTo(); values 30 and "MI" give
				// "30-MI", which maps to position 1. The spinner is only enabled and set when the
				// checkbox is on.
				syncIntervalSpinner.setSelection(intervalToIndex(account.getTimeout() + "-" + account.getReplyTo()));
			}
			pop3HostEdit.setText(account.getFromName());
			pop3PortEdit.setText(String.valueOf(account.getRetryCount()));
			pop3SslCheck.setChecked(account.isDebug());
			smtpHostEdit.setText(account.getSignature());
			smtpPortEdit.setText(String.valueOf(account.getBufferSize()));
			smtpSslCheck.setChecked(account.isAuth());
			mailboxTypeSpinner.setSelection(mailboxTypeToIndex(account.getCharset()));
		}
	}

	/**
	 * Positions match initMailboxSpinner, which adds only "POP3"; any other type gives -1.
	 */
	private int mailboxTypeToIndex(String mailboxType) {
		if ("POP3".equals(mailboxType)) {
			return 0;
		} else if ("EXCH".equals(mailboxType)) {
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Clears the auto-sync flag of whichever account holds it, then adds or updates the form's
	 * account.
	 */
	final void saveAccountSettings() {
		try {
			int atId = DaoProvider.getAccountDao().getAutoSyncAccountId();
			DaoProvider.getAccountDao().setAutoSync(atId, "N");
		} catch (Exception exception) {
			exception.printStackTrace();
			Log.e("[AndroidMobileEmail]", exception.toString());
			// Posts 9 for the error dialog, but execution still continues to the add or update
			// below.
			sendResultMessage(9);
		}

		if (accountId == -1) {
			addAccount();
		} else {
			saveAccount(accountId);
		}

	}

	/**
	 * Message.obtain reuses a pooled message; only what is set, so the handler sees just the
	 * result code.
	 */
	private void sendResultMessage(int messageId) {
		Message msg = Message.obtain();
		msg.what = messageId;
		messageHandler.sendMessage(msg);
	}

	/**
	 * Non-cancelable error dialog with IgnoreDialogListener on its one button; used for codes -1,
	 * 1, 2 and 5.
	 */
	private Dialog createErrorDialog(String msg) {
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon_error)
				.setTitle(getString(R.string.common_title_error)).setMessage(msg).setCancelable(false).setPositiveButton(
						getResources().getText(R.string.button_submit), new IgnoreDialogListener(this)).create();
		return dialog;
	}

	/**
	 * Must run after initTabs, since the views are only in the hierarchy once the settings layout
	 * has been inflated.
	 */
	private void bindViews() {
		displayNameEdit = (EditText) this.findViewById(R.id.edit_basic_setting_display_name);
		emailEdit = (EditText) this.findViewById(R.id.edit_basic_setting_email_addr);
		loginNameEdit = (EditText) this.findViewById(R.id.edit_basic_setting_login_name);
		passwordEdit = (EditText) this.findViewById(R.id.edit_basic_setting_password);
		autoSyncCheck = (CheckBox) this.findViewById(R.id.basic_setting_chk_auto_sync);
		syncIntervalSpinner = (Spinner) this.findViewById(R.id.basic_setting_spinner_duration_unit);
		pop3HostEdit = (EditText) this.findViewById(R.id.edit_adv_setting_pop3_addr);
		pop3PortEdit = (EditText) this.findViewById(R.id.edit_adv_setting_pop3_port);
		pop3SslCheck = (CheckBox) this.findViewById(R.id.adv_setting_chk_pop3_ssl);
		smtpHostEdit = (EditText) this.findViewById(R.id.edit_adv_setting_smtp_addr);
		smtpPortEdit = (EditText) this.findViewById(R.id.edit_adv_setting_smtp_port);
		smtpSslCheck = (CheckBox) this.findViewById(R.id.adv_setting_chk_smtp_ssl);
		mailboxTypeSpinner = (Spinner) this.findViewById(R.id.spinner_mailbox_type);
		saveButton = (Button) this.findViewById(R.id.btn_account_setup_save);
		cancelButton = (Button) this.findViewById(R.id.btn_account_setup_cancel);

	}

	/**
	 * Only one account may auto-sync. If another account holds the flag, 8 is posted for the
	 * conflict dialog. An exception posts -1.
	 */
	synchronized void checkConflictAndSave(int accountId) {
		try {
			if (autoSyncCheck.isChecked()) {
				int id = DaoProvider.getAccountDao().getAutoSyncAccountId();
				// -1 means no account holds the flag, and an id equal to accountId means this
				// account already does. Editing account 4 while account 2 holds it posts 8.
				if (id != -1 && id != accountId) {
					sendResultMessage(8);
				} else {
					saveAccount(accountId);
				}
			} else {
				saveAccount(accountId);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
			Log.e("[AndroidMobileEmail]", exception.toString());
			sendResultMessage(-1);
		}

	}

	private void initTabs() {
		TabHost tabs = this.getTabHost();
		// Attaching to the tab content view creates the contents of both tabs at once, so
		// findViewById works for fields on either tab.
		LayoutInflater.from(this).inflate(R.layout.account_settings, tabs.getTabContentView(), true);

		tabs.addTab(tabs.newTabSpec("tab_basic").setIndicator(getResources().getText(R.string.tab_as_title_basic),
				getResources().getDrawable(R.drawable.icon_basic_config)).setContent(R.id.account_basic_setting));
		tabs.addTab(tabs.newTabSpec("tab_advanced").setIndicator(getResources().getText(R.string.tab_as_title_advanced),
				getResources().getDrawable(R.drawable.icon_advanced_config)).setContent(R.id.account_adv_setting));
		this.basicTab = this.findViewById(R.id.account_basic_setting);
		basicTab.setVisibility(View.VISIBLE);
		// AdvancedTabListener is called on each tab change.
		tabs.setOnTabChangedListener(new AdvancedTabListener(this));

	}

	/**
	 * Posts 7 when space is short, 5 for a duplicate address, 2 when the connection test fails, 3
	 * or 4 for the update result and -1 on an exception.
	 */
	final void saveAccount(int accountId) {
		if (CommonUtils.hasEnoughInternalSpace()) {
			String emailAddr = emailEdit.getText().toString().trim();
			try {
				// Only a changed address has to be checked against the existing accounts
				if (!DaoProvider.getAccountDao().getAccount(accountId).getUsername().equals(emailAddr) && accountId != -1) {
					boolean exists = DaoProvider.getAccountDao().existsEmailAddress(emailAddr);
					if (exists) {
						sendResultMessage(5);

						return;

					}
				}

				MailSender account = buildAccountInfo();
				// Only the outgoing settings built by buildAccountInfo are tested; a failed test
				// stops the save before anything is written.
				if (account.testConnection()) {
					long v = updateAccount(accountId);
					if (v != -1) {
						sendResultMessage(3);
					} else {
						sendResultMessage(4);
					}
				} else {
					sendResultMessage(2);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				Log.e("[AndroidMobileEmail]", exception.toString());
				sendResultMessage(-1);

			}

		} else {
			sendResultMessage(7);
		}
	}

	/**
	 * Builds the row from the current form and updates the record with id atId; the DAO's result
	 * is compared with -1 by saveAccount.
	 */
	private synchronized long updateAccount(int atId) {
		ContentValues values = buildContentValues();
		return DaoProvider.getAccountDao().updateAccount(values, atId);

	}

	/**
	 * Sets the server fields from the typed address. An existing account whose address is
	 * unchanged only gets its host, port and type fields locked or unlocked by whether its domain
	 * token is a preset key. A changed address or a new account refills them from the presets.
	 */
	final synchronized void refreshFormState() {
		try {

			AccountConfig accountInList = DaoProvider.getAccountDao().getAccount(accountId);

			String newEmail = emailEdit.getText().toString().trim();
			if (accountId != -1) {

				if (!newEmail.equals(accountInList.getUsername())) {
					fillPresetFields();
				} else {
					String domainPart = CommonUtils.lastTokenAfterAt(accountInList.getUsername());
					if (presetAccounts.containsKey(domainPart)) {
						pop3HostEdit.setEnabled(false);
						smtpHostEdit.setEnabled(false);
						pop3PortEdit.setEnabled(false);
						smtpPortEdit.setEnabled(false);
						mailboxTypeSpinner.setEnabled(false);
					} else {
						pop3HostEdit.setEnabled(true);
						smtpHostEdit.setEnabled(true);
						pop3PortEdit.setEnabled(true);
						smtpPortEdit.setEnabled(true);
						mailboxTypeSpinner.setEnabled(true);
					}
				}

			} else {
				fillPresetFields();

			}

		} catch (Exception exception) {
			exception.printStackTrace();
			Log.e("[AndroidMobileEmail]", exception.toString());
			sendResultMessage(-1);

		}

	}

	/**
	 * A preset key fills and locks the host, port, type and both SSL fields; an unknown key clears
	 * and unlocks them. An empty address leaves the form as it is. The type is set to POP3 in both
	 * branches.
	 */
	private void fillPresetFields() {

		String emailAddress = emailEdit.getText().toString().trim();
		if (!CommonUtils.isEmpty(emailAddress)) {
			String key = CommonUtils.lastTokenAfterAt(emailAddress);

			if (presetAccounts.containsKey(key)) {
				SenderProfile profile = (SenderProfile) presetAccounts.get(key);
				pop3HostEdit.setText(profile.getEmail());
				pop3HostEdit.setEnabled(false);
				smtpHostEdit.setText(profile.getSignature());
				smtpHostEdit.setEnabled(false);
				pop3PortEdit.setText(profile.getPhone());
				pop3PortEdit.setEnabled(false);
				smtpPortEdit.setText(profile.getCompany());
				smtpPortEdit.setEnabled(false);
				mailboxTypeSpinner.setSelection(mailboxTypeToIndex("POP3"));
				mailboxTypeSpinner.setEnabled(false);
				smtpSslCheck.setChecked(profile.isDefaultProfile());
				smtpSslCheck.setEnabled(false);
				pop3SslCheck.setChecked(profile.isVerified());
				pop3SslCheck.setEnabled(false);

			} else {
				pop3HostEdit.setText("");
				pop3HostEdit.setEnabled(true);
				smtpHostEdit.setText("");
				smtpHostEdit.setEnabled(true);
				pop3PortEdit.setText("");
				pop3PortEdit.setEnabled(true);
				smtpPortEdit.setText("");
				smtpPortEdit.setEnabled(true);
				mailboxTypeSpinner.setSelection(mailboxTypeToIndex("POP3"));
				mailboxTypeSpinner.setEnabled(true);
				smtpSslCheck.setChecked(false);
				smtpSslCheck.setEnabled(true);
				pop3SslCheck.setChecked(false);
				pop3SslCheck.setEnabled(true);
			}
		}

	}

	/**
	 * The item order fixes the positions intervalToIndex returns. The spinner starts disabled
	 * unless auto-sync is checked, and EnableToggleListener handles later checkbox changes.
	 */
	private void initIntervalSpinner() {
		List intervals = new ArrayList();
		EmailAddress item = new EmailAddress(getResources().getText(R.string.duration_15_minutes).toString(), "15-MI");
		intervals.add(item);
		item = new EmailAddress(getResources().getText(R.string.duration_30_minutes).toString(), "30-MI");
		intervals.add(item);
		item = new EmailAddress(getResources().getText(R.string.duration_45_minutes).toString(), "45-MI");
		intervals.add(item);
		item = new EmailAddress(getResources().getText(R.string.duration_1_hour).toString(), "1-H");
		intervals.add(item);
		item = new EmailAddress(getResources().getText(R.string.duration_2_hour).toString(), "2-H");
		intervals.add(item);
		item = new EmailAddress(getResources().getText(R.string.duration_5_hour).toString(), "5-H");
		intervals.add(item);
		item = new EmailAddress(getResources().getText(R.string.duration_8_hour).toString(), "8-H");
		intervals.add(item);

		ArrayAdapter<EmailAddress> adapter = new ArrayAdapter<EmailAddress>(this, android.R.layout.simple_spinner_item,
				intervals);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		syncIntervalSpinner.setAdapter(adapter);
		if (!autoSyncCheck.isChecked()) {
			syncIntervalSpinner.setEnabled(false);
		}
		autoSyncCheck.setOnCheckedChangeListener(new EnableToggleListener(this));
	}

	private void initMailboxSpinner() {
		List mailboxTypes = new ArrayList();
		EmailAddress item = new EmailAddress(getResources().getText(R.string.mail_type_pop3).toString(), "POP3");
		mailboxTypes.add(item);

		// Found again by id; this is the same view bindViews stored in mailboxTypeSpinner.
		Spinner spinner = (Spinner) this.findViewById(R.id.spinner_mailbox_type);
		ArrayAdapter<EmailAddress> adapter = new ArrayAdapter<EmailAddress>(this, android.R.layout.simple_spinner_item,
				mailboxTypes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

	}

	private void bindButtonListeners() {
		saveButton.setOnClickListener(new SaveClickListener(this));
		cancelButton.setOnClickListener(new AccountSettingCloseListener(this));
	}

	/**
	 * Builds an AccountConfig for the connection test from the login name, password and outgoing
	 * host, port and SSL box. For a new account the typed password is used as is.
	 */
	private MailSender buildAccountInfo() {
		AccountConfig account = new AccountConfig();
		account.setPassword(loginNameEdit.getText().toString().trim());
		String password = passwordEdit.getText().toString().trim();
		if (accountId == -1) {
			account.setFromAddress(password);
		} else {
			// An empty password field keeps the stored password
			if (!CommonUtils.isEmpty(password) && !this.account.getFromAddress().equals(password)) {
				account.setFromAddress(password);
			} else {
				account.setFromAddress(this.account.getFromAddress());
			}

		}
		account.setSignature(smtpHostEdit.getText().toString().trim());
		// parseInt throws on a non-numeric port; the callers' catch blocks turn that into an error
		// code.
		account.setBufferSize(Integer.parseInt(smtpPortEdit.getText().toString().trim()));
		MailSender sender = new MailSender(account, smtpSslCheck.isChecked());
		return sender;
	}

	/**
	 * Checks every field instead of stopping at the first failure, so all invalid fields show
	 * their errors at once. Ports must be non-empty and pass CommonUtils.isNumeric.
	 */
	final boolean validateInput() {
		boolean allValid = true;
		String email = emailEdit.getText().toString().trim();
		String loginName = loginNameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String pop3Host = pop3HostEdit.getText().toString().trim();
		String pop3Port = pop3PortEdit.getText().toString().trim();
		String smtpHost = smtpHostEdit.getText().toString().trim();
		String smtpPort = smtpPortEdit.getText().toString().trim();
		if (email.length() == 0) {
			emailEdit.setError(getString(R.string.error_msg_account_required));
			allValid = false;
		} else {
			if (!CommonUtils.isValidEmail(email)) {
				emailEdit.setError(getString(R.string.error_msg_account_email_addr));
				allValid = false;
			}
		}

		if (loginName.length() == 0) {
			loginNameEdit.setError(getString(R.string.error_msg_account_required));
			allValid = false;
		}
		// A hint is present only after loadAccount, so a new account must enter a password while
		// an edit may leave it blank.
		if (passwordEdit.getHint() == null && password.length() == 0) {
			passwordEdit.setError(getString(R.string.error_msg_account_required));
			allValid = false;
		}

		if (pop3Host.length() == 0) {
			pop3HostEdit.setError(getString(R.string.error_msg_account_required));
			allValid = false;
		}
		if (pop3Port.length() == 0) {
			pop3PortEdit.setError(getString(R.string.error_msg_account_required));
			allValid = false;
		} else {
			if (!CommonUtils.isNumeric(pop3Port)) {
				pop3PortEdit.setError(getString(R.string.error_msg_account_numberic));
				allValid = false;
			}
		}
		if (smtpHost.length() == 0) {
			smtpHostEdit.setError(getString(R.string.error_msg_account_required));
			allValid = false;
		}
		if (smtpPort.length() == 0) {
			smtpPortEdit.setError(getString(R.string.error_msg_account_required));
			allValid = false;
		} else {
			if (!CommonUtils.isNumeric(smtpPort)) {
				smtpPortEdit.setError(getString(R.string.error_msg_account_numberic));
				allValid = false;
			}
		}

		return allValid;
	}

	/**
	 * For a new account, any existing auto-sync account is a conflict. An exception posts -1.
	 */
	final synchronized void checkConflictAndAdd() {
		try {
			if (autoSyncCheck.isChecked()) {
				int id = DaoProvider.getAccountDao().getAutoSyncAccountId();
				// With no record yet, any holder of the flag conflicts; -1 means none does.
				if (id != -1) {
					sendResultMessage(8);
				} else {
					addAccount();
				}

			} else {
				addAccount();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			Log.e("[AndroidMobileEmail]", exception.toString());
			sendResultMessage(-1);
		}

	}

	/**
	 * Stops any running instance before the start request. Without an auto-sync account nothing
	 * happens, and exceptions are only logged.
	 */
	final void startAutoReceive() {

		try {
			AccountConfig account = DaoProvider.getAccountDao().getAutoSyncAccount();
			if (account != null) {
				Intent sender = new Intent(this, AutoReceiveMailService.class);
				sender.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				// The service receives the account as a Serializable in a bundle stored under
				// "SERVICE_RECV_MAIL_ACCOUNT".
				bundle.putSerializable("SERVICE_RECV_MAIL_ACCOUNT_INFO", account);
				sender.putExtra("SERVICE_RECV_MAIL_ACCOUNT", bundle);

				stopAutoReceive();
				startService(sender);
				CommonUtils.showAccountNotification(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.toString());
		}

	}

	/**
	 * Posts 6 when space is short, 5 for a duplicate address, 2 when the connection test fails,
	 * and 0 or 1 for the insert result; an exception also posts 1.
	 */
	final void addAccount() {
		if (CommonUtils.hasEnoughInternalSpace()) {
			try {
				String emailAddr = emailEdit.getText().toString().trim();
				// A new record must not reuse an address already stored.
				boolean exists = DaoProvider.getAccountDao().existsEmailAddress(emailAddr);
				if (exists) {
					sendResultMessage(5);
					return;
				}

				MailSender account = buildAccountInfo();

				if (account.testConnection()) {
					long v = insertAccount();
					if (v != -1) {
						sendResultMessage(0);
					} else {
						sendResultMessage(1);
					}
				} else {
					sendResultMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("[AndroidMobileEmail]", e.toString());
				sendResultMessage(1);
			}
		} else {
			sendResultMessage(6);
		}

	}

	/**
	 * Returns -1 when building the values or the insert throws; the exception is only printed, and
	 * addAccount then posts 1.
	 */
	private synchronized long insertAccount() {
		long val = -1;
		try {
			ContentValues values = buildContentValues();
			val = DaoProvider.getAccountDao().insertRow("email_account", values, "_id");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return val;
	}

	private synchronized ContentValues buildContentValues() {
		ContentValues values = new ContentValues();
		// A blank display name is stored as an empty string.
		values.put("display_name", !CommonUtils.isEmpty(displayNameEdit.getText().toString()) ? displayNameEdit
				.getText().toString().trim() : "");
		values.put("email_addr", emailEdit.getText().toString().trim());
		values.put("login_name", loginNameEdit.getText().toString().trim());
		// The password column is only written when a password was entered
		if (!CommonUtils.isEmpty(passwordEdit.getText().toString())) {
			values.put("password", passwordEdit.getText().toString().trim());
		}
		values.put("auto_sync", autoSyncCheck.isChecked() ? "Y" : "N");
		EmailAddress item = (EmailAddress) syncIntervalSpinner.getSelectedItem();
		String[] arr = null;
		if (item != null && !CommonUtils.isEmpty(item.getName())) {
			// If getName returns "30-MI", arr becomes ["30", "MI"], which go to the duration and
			// unit columns.
			arr = item.getName().split("-");

		}

		values.put("sync_duration", arr[0]);
		values.put("sync_duration_unit", arr[1]);
		values.put("pop3_addr", pop3HostEdit.getText().toString().trim());
		// Ports are stored as integers, so a non-numeric port throws NumberFormatException here.
		values.put("pop3_port", Integer.valueOf(Integer.parseInt(pop3PortEdit.getText().toString().trim())));
		values.put("pop3_ssl", pop3SslCheck.isChecked() ? "Y" : "N");
		values.put("smtp_addr", smtpHostEdit.getText().toString().trim());
		values.put("smtp_port", Integer.valueOf(Integer.parseInt(smtpPortEdit.getText().toString().trim())));
		values.put("smtp_ssl", smtpSslCheck.isChecked() ? "Y" : "N");

		// Falls back to "POP3" when the spinner has no selection.
		values.put("mailbox_type", mailboxTypeSpinner.getSelectedItem() != null ? ((EmailAddress) mailboxTypeSpinner
				.getSelectedItem()).getName() : "POP3");
		return values;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		DatabaseManager.setAppContext(this);
		DatabaseManager.initHelper();
		DaoProvider.setContext(getApplicationContext());
		// Order matters: the tabs inflate the layout, bindViews finds the views, and the spinners
		// and listeners need the bound views.
		initTabs();
		this.bindViews();
		initIntervalSpinner();
		initMailboxSpinner();
		bindButtonListeners();
		this.presetAccounts = MailSessions.readMailServerConfigs(getResources());
		// -1 requests a new account, as AccountActivity's add path is expected to send.
		accountId = this.getIntent().getExtras().getInt("ACCOUNT_ID");
		try {
			if (accountId != -1) {
				loadAccount(accountId);
				int confId = DaoProvider.getAccountDao().getAutoSyncAccountId();

				// When the edited account is the auto-sync one, its service is stopped while the
				// form is open.
				if (accountId == confId) {
					this.stopAutoReceive();
					autoReceiveStarted = true;
				}
			}

			// With no accounts yet, the first one is always synchronized automatically
			int counter = DaoProvider.getAccountDao().getAccountCount();
			// Forcing the box on and disabling it keeps the user from unchecking it for the first
			// account.
			if (counter == 0) {
				autoSyncCheck.setChecked(true);
				autoSyncCheck.setEnabled(false);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
			Log.e("[AndroidMobileEmail]", exception.toString());
			sendResultMessage(-1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The current address text is read before the switch so the success messages can append
		// it.
		String currentEmail = emailEdit.getText().toString();
		switch (id) {
		case -1:
			String message = getString(R.string.msg_config_account);
			Dialog dialog = createErrorDialog(message);
			return dialog;
		case 0:
			String message4 = getString(R.string.msg_created_account_success) + currentEmail.trim();
			Dialog dialog4 = createMessageDialog(message4, R.drawable.icon_mailbox, R.string.common_title_information);
			return dialog4;
		case 1:
			String message5 = getString(R.string.msg_created_account_failure);
			Dialog dialog5 = createErrorDialog(message5);
			return dialog5;
		case 2:
			String message9 = getString(R.string.msg_connect_refused);
			Dialog dialog9 = createErrorDialog(message9);
			return dialog9;
		case 3:
			String message1 = getString(R.string.msg_updated_account_success) + currentEmail.trim();
			Dialog dialog1 = createMessageDialog(message1, R.drawable.icon_mailbox, R.string.common_title_information);
			return dialog1;
		case 4:
			String message2 = getString(R.string.msg_updated_account_failure);
			Dialog dialog2 = createMessageDialog(message2, R.drawable.icon_error, R.string.common_title_error);
			return dialog2;
		case 5:
			String message3 = getString(R.string.msg_created_account_existed);
			Dialog dialog3 = createErrorDialog(message3);
			return dialog3;
		case 6:
			String message6 = getString(R.string.create_account_storage_unavailable);
			Dialog dialog6 = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_warning), message6,
					R.drawable.icon_alert, new ExitDialogListener(this), null);
			return dialog6;
		case 7:
			String message7 = getString(R.string.update_account_storage_unavailable);
			Dialog dialog7 = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_warning), message7,
					R.drawable.icon_alert, new ExitConfirmListener(this), null);
			return dialog7;

		case 8:
			String message8 = getString(R.string.existed_auto_sync_account);
			Dialog dialog8 = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_warning), message8,
					R.drawable.icon_alert, new EnableSyncDialogListener(this), new DisableSyncDialogListener(this));
			return dialog8;

		case 9:
			String message10 = getString(R.string.recover_existed_auto_sync_account_to_none_error);
			Dialog dialog10 = CommonUtils.createTwoButtonDialog(this, getString(R.string.common_title_error), message10,
					R.drawable.icon_error, new DismissDialogListener(this), null);
			return dialog10;

		default:
			return null;
		}

	}

	@Override
	protected void onDestroy() {
		DaoProvider.getAccountDao().closeDatabase();
		super.onDestroy();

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

	/**
	 * Created with the instance, so the handler exists before onCreate can post a result code.
	 */
	private Handler messageHandler = new AccountSettingHandler(this);

}
