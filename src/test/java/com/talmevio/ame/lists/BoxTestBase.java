package com.talmevio.ame.lists;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Database set up as MainActivity does, one account, mails stored through the app's MailDao. */
abstract class BoxTestBase {
	static final String ADDRESS = "me@test.local";
	Application app;
	int accountId;

	@Before
	public void initDatabase() {
		app = RuntimeEnvironment.getApplication();
		DatabaseManager.setAppContext(app);
		DatabaseManager.initHelper();
		DaoProvider.setContext(app);
		accountId = addAccount(0);
	}

	/** A list reload still running would post into the next test's looper. */
	@After
	public void letReloadsFinish() {
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}

	int addAccount(int pop3Port) {
		ContentValues v = new ContentValues();
		v.put("display_name", "Me");
		v.put("email_addr", ADDRESS);
		v.put("login_name", "me");
		v.put("password", "pw");
		v.put("auto_sync", "N");
		v.put("sync_duration", 15);
		v.put("sync_duration_unit", "MI");
		v.put("pop3_addr", "127.0.0.1");
		v.put("pop3_port", pop3Port);
		v.put("pop3_ssl", "N");
		v.put("smtp_addr", "127.0.0.1");
		v.put("smtp_port", 25);
		v.put("smtp_ssl", "N");
		v.put("mailbox_type", "POP3");
		return (int) DaoProvider.getAccountDao().insertRow("email_account", v, "_id");
	}

	/** n mails in folder, newest first is "Subject 00" (created_dt falls with i). */
	void addMails(int n, String folder, String preFolder) {
		for (int i = 0; i < n; i++) {
			MailData m = new MailData();
			m.setPriority(accountId);
			m.setSubject(String.format("Subject %02d", i));
			m.setFrom("sender@test.local");
			m.setTo("rcpt@test.local");
			m.setBody("<p>Body of mail " + i + "</p>");
			m.setCharset(preFolder);
			m.setCategory(folder);
			m.setEncrypted(i % 2 == 1);
			m.setTag(String.format("2024-03-%02d 08:%02d:00", 28 - i, 59 - i));
			m.setReplyTo("uid-" + folder + preFolder + i);
			DaoProvider.getSecondaryDao().insertMail(m, null, accountId, true);
		}
	}

	<T extends ListActivity> T open(Class<T> type) {
		ConnectionInfo account = new ConnectionInfo();
		account.setPort(accountId);
		account.setUsername(ADDRESS);
		T activity = Robolectric.buildActivity(type, new Intent(app, type).putExtra("ACCOUNT_MODEL", account)).setup().get();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	static void waitForRows(ListActivity a, int rows) {
		waitFor(() -> a.getListAdapter() != null && a.getListAdapter().getCount() == rows);
		idle();
	}

	/** Scrolls the list to its last row and lets go, as a user's fling ends. */
	static void scrollToEnd(ListActivity a) {
		ListView lv = a.getListView();
		lv.setSelection(lv.getCount() - 1);
		idle();
		AbsListView.OnScrollListener l = shadowOf(lv).getOnScrollListener();
		l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
	}

	static List<Integer> shownIds(ListActivity a) {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < a.getListAdapter().getCount(); i++) {
			ids.add(((SendOptions) a.getListAdapter().getItem(i)).getTimeout());
		}
		return ids;
	}

	/** Scrolls to the top and ticks the check boxes of the given rows. */
	static void tick(ListActivity a, int... rows) {
		a.getListView().setSelection(0);
		idle();
		for (int row : rows) {
			a.getListView().getChildAt(row).findViewById(com.talmevio.ame.R.id.selectedBoxMail).performClick();
		}
	}

	static void confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	int count(String folder) {
		SendOptions c = new SendOptions();
		c.setGroup(folder);
		c.setMaxRetries(accountId);
		return DaoProvider.getSecondaryDao().countMails(c);
	}

	static String column(int mailId, String column) {
		Cursor c = DatabaseManager.getHelper().getReadableDatabase()
				.rawQuery("select " + column + " from email_content where _id=?", new String[] {String.valueOf(mailId)});
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	static int rows(String table) {
		Cursor c = DatabaseManager.getHelper().getReadableDatabase().rawQuery("select count(*) from " + table, null);
		try {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			c.close();
		}
	}
}
