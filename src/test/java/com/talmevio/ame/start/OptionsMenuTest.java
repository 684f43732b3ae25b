package com.talmevio.ame.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.dao.SettingsDao;
import com.talmevio.ame.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

	private static AlertDialog dialog(MainActivity main, int menuItem) {
		shadowOf(main).clickMenuItem(menuItem);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aboutFeedbackAndExitConfirmation() throws Exception {
		MainActivity main = StartSupport.startMain().get();
		AlertDialog about = dialog(main, 3);
		assertEquals(main.getString(R.string.message_about), message(about));
		press(about, DialogInterface.BUTTON_POSITIVE);
		assertFalse(main.isFinishing());

		shadowOf(main).clickMenuItem(5);
		assertNull(shadowOf(main).getNextStartedActivity());

		AlertDialog exit = dialog(main, 4);
		assertEquals(main.getString(R.string.message_exit), message(exit));
		press(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void resetDeletesDataRestoresDefaultsAndRestartsEmpty() throws Exception {
		MainActivity main = StartSupport.startMain().get();
		int account = StartSupport.addAccount();
		StartSupport.addMail(account, "I", false, 0);
		PreferenceManager.getDefaultSharedPreferences(main).edit().putString("pref_mail_keep_time", "30")
				.putBoolean("pref_delete_confirm", false).putBoolean("pref_keep_mail_copy", false)
				.putString("pref_define_icon", "5").commit();

		AlertDialog confirm = dialog(main, 2);
		assertEquals(main.getString(R.string.reset_confirm_msg), message(confirm));
		press(confirm, DialogInterface.BUTTON_POSITIVE);

		assertFalse(main.getDatabasePath("ame.db3").exists());
		assertEquals("com.talmevio.ame.receivers.AutoReceiveMailService",
				shadowOf(main).getNextStoppedService().getComponent().getClassName());
		SettingsDao settings = DaoProvider.getSettingsDao();
		assertEquals(7, settings.getMailKeepDays(main));
		assertTrue(settings.isDeleteConfirm(main));
		assertTrue(settings.isKeepMailCopy(main));
		assertEquals(0, settings.getIconIndex(main));

		AlertDialog restart = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(main.getString(R.string.reset_success), message(restart));
		press(restart, DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		Intent next = shadowOf(main).getNextStartedActivity();
		MainActivity fresh = (MainActivity) StartSupport.start(next).get();
		assertEquals("(0/0)", StartSupport.tiles(fresh).get(1)[1]);
	}
}
