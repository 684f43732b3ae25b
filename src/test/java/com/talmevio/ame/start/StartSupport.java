package com.talmevio.ame.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app's screens as the app itself does and fills the DB through its DAOs. */
final class StartSupport {

	private StartSupport() {
	}

	/** The activity class that the package manager resolves an intent to, as startActivity would. */
	static String resolve(Intent intent) {
		if (intent.getComponent() != null) {
			return intent.getComponent().getClassName();
		}
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		return info == null ? null : info.activityInfo.name;
	}

	/** Builds and runs to resumed the activity that the intent resolves to. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
		Class<T> cls = (Class<T>) Class.forName(resolve(intent));
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The main screen as the splash hands over to it: implicit action "action_ame_main". */
	static ActivityController<MainActivity> startMain() throws ClassNotFoundException {
		return start(new Intent("action_ame_main"));
	}

	/** Each tile of the main screen as {label, count}, in grid order. */
	static List<String[]> tiles(Activity main) {
		List<String[]> tiles = new ArrayList<String[]>();
		TableLayout table = (TableLayout) main.findViewById(R.id.function_table);
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				View tile = row.getChildAt(c);
				tiles.add(new String[] {
						((TextView) tile.findViewById(R.id.item_title)).getText().toString(),
						((TextView) tile.findViewById(R.id.item_status)).getText().toString() });
			}
		}
		return tiles;
	}

	static View tile(Activity main, int index) {
		TableLayout table = (TableLayout) main.findViewById(R.id.function_table);
		return ((TableRow) table.getChildAt(index / 3)).getChildAt(index % 3);
	}

	/** An auto-sync account stored the way AccountSettingActivity stores one; returns its _id. */
	static int addAccount() {
		ContentValues values = new ContentValues();
		values.put("display_name", "Tester");
		values.put("email_addr", "tester@127.0.0.1");
		values.put("login_name", "tester");
		values.put("password", "secret");
		values.put("auto_sync", "Y");
		values.put("sync_duration", 15);
		values.put("sync_duration_unit", "MI");
		values.put("pop3_addr", "127.0.0.1");
		values.put("pop3_port", 110);
		values.put("pop3_ssl", "N");
		values.put("smtp_addr", "127.0.0.1");
		values.put("smtp_port", 25);
		values.put("smtp_ssl", "N");
		values.put("mailbox_type", "POP3");
		return (int) DaoProvider.getAccountDao().insertRow("email_account", values, "_id");
	}

	/** A mail in the folder (I/O/S/T), created daysAgo days ago, saved through MailDao. */
	static void addMail(int accountId, String folder, boolean read, int daysAgo) {
		MailData mail = new MailData();
		mail.setPriority(accountId);
		mail.setSubject("Subject " + folder);
		mail.setFrom("from@127.0.0.1");
		mail.setTo("tester@127.0.0.1");
		mail.setBody("Body");
		mail.setCategory(folder);
		mail.setEncrypted(read);
		mail.setTag(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
				new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
		DaoProvider.getSecondaryDao().insertMail(mail, null, accountId, false);
	}
}
