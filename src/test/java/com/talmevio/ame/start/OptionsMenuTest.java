/*
 * Works the main screen's options menu by item number: 3 shows the about text, 4 asks before
 * exiting, and 2 resets all data. The dialog helper clicks an item, idles the main looper so the
 * dialog is built and shown, and returns the latest dialog. The reset test seeds an account, a
 * mail and non-default preferences, then checks that the database file is gone, the auto-receive
 * service is stopped, SettingsDao reads defaults, and a restarted main screen shows an empty
 * inbox.
 */
package com.talmevio.ame.start;

import static com.talmevio.ame.TestSupport.latestDialog;
import static com.talmevio.ame.TestSupport.messageOf;
import static com.talmevio.ame.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.dao.SettingsDao;
import com.talmevio.ame.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

	private static AlertDialog dialog(MainActivity main, int menuItem) {
		shadowOf(main).clickMenuItem(menuItem);
		TestSupport.idleMainLooper();
		return latestDialog();
	}

	@Test
	public void aboutAndExitConfirmation() {
		MainActivity main = TestSupport.<MainActivity>startMainScreen().get();
		AlertDialog about = dialog(main, 3);
		assertEquals(main.getString(R.string.message_about), messageOf(about));
		// The positive button only closes the about dialog, and the negative button on the exit
		// dialog cancels, so the screen keeps running after both.
		press(about, DialogInterface.BUTTON_POSITIVE);
		assertFalse(main.isFinishing());

		AlertDialog exit = dialog(main, 4);
		assertEquals(main.getString(R.string.message_exit), messageOf(exit));
		press(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		// True means the main screen consumes back itself and shows the same exit confirmation,
		// whose positive button finishes the screen.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		TestSupport.idleMainLooper();
		assertTrue(latestDialog().isShowing());
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void resetDeletesDataRestoresDefaultsAndRestartsEmpty() {
		MainActivity main = TestSupport.<MainActivity>startMainScreen().get();
		int account = TestSupport.insertAccount(TestSupport.ACCOUNT_ADDRESS, "Y");
		TestSupport.insertMail(account, "I", "Subject I", false, TestSupport.daysAgo(0));
		// Each value differs from the default asserted after the reset, so each assertion proves a
		// reset rather than an unchanged value.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putString("pref_mail_keep_time", "30")
				.putBoolean("pref_delete_confirm", false).putBoolean("pref_keep_mail_copy", false)
				.putString("pref_define_icon", "5").putString("pref_attachment_size_limit", "1")
				.putBoolean("pref_use_vibration", true).putString("pref_vibration_mode", "LONG_TIME")
				.putBoolean("pref_use_led", true).commit();

		AlertDialog confirm = dialog(main, 2);
		assertEquals(main.getString(R.string.reset_confirm_msg), messageOf(confirm));
		press(confirm, DialogInterface.BUTTON_POSITIVE);

		// The database file itself is removed, not merely emptied.
		assertFalse(main.getDatabasePath("ame.db3").exists());
		assertEquals("com.talmevio.ame.receivers.AutoReceiveMailService",
				shadowOf(main).getNextStoppedService().getComponent().getClassName());
		SettingsDao settings = DaoProvider.getSettingsDao();
		// Defaults after reset: 7 days, delete confirmation on, mail copy kept, icon 0, size limit
		// 3, vibration off with mode NONE, LED off.
		assertEquals(7, settings.getMailKeepDays(main));
		assertTrue(settings.isDeleteConfirm(main));
		assertTrue(settings.isKeepMailCopy(main));
		assertEquals(0, settings.getIconIndex(main));
		assertEquals(3, settings.getAttachmentSizeLimit(main));
		assertFalse(settings.isUseVibration(main));
		assertEquals("NONE", settings.getVibrationMode(main));
		assertFalse(settings.isUseLed(main));

		AlertDialog restart = latestDialog();
		assertEquals(main.getString(R.string.reset_success), messageOf(restart));
		press(restart, DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		// Pressing the success dialog's button finishes this screen and starts a new main screen.
		// Its inbox tile reads (0/0), since the old data is gone.
		Intent next = shadowOf(main).getNextStartedActivity();
		MainActivity fresh = (MainActivity) TestSupport.startResolvedActivity(next).get();
		assertEquals("(0/0)", TestSupport.tiles(fresh).get(1)[1]);
	}
}
