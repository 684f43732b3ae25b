/*
 * Opens the settings screen from main menu item 1 and changes each preference the way a user
 * would, by tapping its row and answering its dialog, then reads every value back through
 * SettingsDao. Both sides must therefore agree on keys and stored formats. tap finds a row by key
 * and clicks it; choose builds on tap and picks a dialog entry by its shown label. The icon test
 * covers the custom icon dialog, and the last test registers a ContentProvider under the contacts
 * authority to check what getContactEmails reads and that it closes the cursor.
 */
package com.talmevio.ame.start;

import static com.talmevio.ame.TestSupport.idleMainLooper;
import static com.talmevio.ame.TestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.Contacts.ContactMethods;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.dao.SettingsDao;
import com.talmevio.ame.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The settings screen, opened from the main screen's menu, writes what SettingsDao reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static PreferenceActivity openSettings(MainActivity main) {
		shadowOf(main).clickMenuItem(1);
		return (PreferenceActivity) TestSupport.startResolvedActivity(shadowOf(main).getNextStartedActivity()).get();
	}

	/** Taps the row of the preference with this key, as the user does; returns its list position. */
	private static int tap(PreferenceActivity screen, String key) {
		ListView list = screen.getListView();
		// The walk skips adapter items that are not Preferences. The key must be on the screen,
		// since the loop has no other stop.
		int position = 0;
		while (!(list.getAdapter().getItem(position) instanceof Preference)
				|| !key.equals(((Preference) list.getAdapter().getItem(position)).getKey())) {
			position++;
		}
		// Selecting the row brings it on screen, so getChildAt can take its offset from the first
		// visible position; for example, position 12 with position 9 first visible is child 3.
		list.setSelection(position);
		idleMainLooper();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idleMainLooper();
		return position;
	}

	/** Taps a list preference's row and picks the entry with this label in its dialog. */
	private static void choose(PreferenceActivity screen, String key, String label) {
		tap(screen, key);
		// Entries are matched on the label the dialog shows, not the stored value: "Repeated long"
		// is read back as MULTI_LONG and "Fast" as FAST.
		ListView choices = latestDialog().getListView();
		for (int i = 0; i < choices.getCount(); i++) {
			if (label.equals(choices.getAdapter().getItem(i).toString())) {
				choices.performItemClick(null, i, i);
				idleMainLooper();
				return;
			}
		}
		// An entry missing from the dialog fails with the label and key named.
		throw new AssertionError(label + " not offered for " + key);
	}

	@Test
	public void settingsWrittenThroughTheScreenAreWhatSettingsDaoReads() {
		MainActivity main = TestSupport.<MainActivity>startMainScreen().get();
		PreferenceActivity screen = openSettings(main);
		SettingsDao settings = DaoProvider.getSettingsDao();

		// Each check box row is tapped once, which flips it: the assertions below expect mail copy
		// and delete confirmation off, vibration and LED on.
		tap(screen, "pref_keep_mail_copy");
		tap(screen, "pref_delete_confirm");
		tap(screen, "pref_use_vibration");
		tap(screen, "pref_use_led");
		// The "3 days" and "1 MB" labels are read back as the numbers 3 and 1.
		choose(screen, "pref_mail_keep_time", "3 days");
		choose(screen, "pref_attachment_size_limit", "1 MB");
		choose(screen, "pref_vibration_mode", "Repeated long");
		choose(screen, "pref_led_color", "Green");
		choose(screen, "pref_led_frequency", "Fast");
		// The tap opens the text dialog. Its EditText is filled directly and then confirmed, which
		// is what stores the value.
		tap(screen, "pref_attachment_dir");
		((EditTextPreference) screen.findPreference("pref_attachment_dir")).getEditText().setText("/sdcard/mail/");
		TestSupport.confirmLatestDialog();
		// The ringtone row starts the system picker for a result. The URI sent back in
		// EXTRA_RINGTONE_PICKED_URI is stored and read back as its string form.
		tap(screen, "pref_ringtone_setting");
		Intent picker = shadowOf(screen).getNextStartedActivity();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		Uri tone = Uri.parse("content://media/internal/audio/media/7");
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));

		assertFalse(settings.isKeepMailCopy(main));
		assertFalse(settings.isDeleteConfirm(main));
		assertTrue(settings.isUseVibration(main));
		assertTrue(settings.isUseLed(main));
		assertEquals(3, settings.getMailKeepDays(main));
		assertEquals(1, settings.getAttachmentSizeLimit(main));
		assertEquals("MULTI_LONG", settings.getVibrationMode(main));
		assertEquals("Green", settings.getLedColor(main));
		assertEquals("FAST", settings.getLedFrequency(main));
		assertEquals("/sdcard/mail/", settings.getAttachmentDir(main));
		assertEquals(tone.toString(), settings.getRingtoneSetting(main));
	}

	@Test
	public void iconDialogListsTheEightIconsStoresTheChosenOneAndReopensOnIt() {
		MainActivity main = TestSupport.<MainActivity>startMainScreen().get();
		PreferenceActivity screen = openSettings(main);
		// Cancelling the first dialog still leaves "0" stored as a string.
		tap(screen, "pref_define_icon");
		latestDialog().cancel();
		idleMainLooper();
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(main).getString("pref_define_icon", null));
		int row = tap(screen, "pref_define_icon");
		ListView icons = latestDialog().getListView();
		// Eight icons are listed. Entry 2 is labelled Orchid and drawn in the common_text colour.
		assertEquals(8, icons.getCount());
		TextView orchid = (TextView) icons.getAdapter().getView(2, null, icons).findViewById(R.id.list_text);
		assertEquals("Orchid", orchid.getText().toString());
		assertEquals(main.getResources().getColor(R.color.common_text), orchid.getCurrentTextColor());

		// Picking entry 2 stores index 2, and the preference's own row image switches to
		// icon_orchid. The row found through tap locates that image.
		icons.performItemClick(null, 2, 2);
		idleMainLooper();
		assertEquals(2, DaoProvider.getSettingsDao().getIconIndex(main));
		ListView list = screen.getListView();
		ImageView shown = (ImageView) list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.prefNotiIcon);
		assertEquals(R.drawable.icon_orchid, shadowOf(shown.getDrawable()).getCreatedFromResId());
		PreferenceActivity again = openSettings(main);
		tap(again, "pref_define_icon");
		ListView reopened = latestDialog().getListView();
		// A fresh settings screen reopens the dialog with entry 2 checked, and cancelling it
		// leaves index 2 unchanged.
		assertTrue(((CheckedTextView) reopened.getAdapter().getView(2, null, reopened).findViewById(R.id.list_text)).isChecked());
		latestDialog().cancel();
		idleMainLooper();
		assertEquals(2, DaoProvider.getSettingsDao().getIconIndex(main));
	}

	/** Stands in for the contacts provider: one e-mail contact method. */
	public static class Contacts extends ContentProvider {
		/**
		 * Static, so the test can reach the cursor of the latest query and check that it was
		 * closed.
		 */
		static MatrixCursor rows;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Each query builds a new cursor with one e-mail row, and only the latest one is kept
			// in rows.
			rows = new MatrixCursor(new String[] { ContactMethods.KIND, ContactMethods.DATA });
			rows.addRow(new Object[] { android.provider.Contacts.KIND_EMAIL, "zoe@example.com" });
			return rows;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
	}

	@Test
	public void contactEmailsAreReadAndTheCursorClosed() {
		// Registers the provider under the "contacts" authority, which getContactEmails queries in
		// this test.
		Robolectric.setupContentProvider(Contacts.class, "contacts");
		assertEquals(Arrays.asList("zoe@example.com"),
				DaoProvider.getSettingsDao().getContactEmails(RuntimeEnvironment.getApplication()));
		// A closed cursor shows that getContactEmails closes it after reading.
		assertTrue(Contacts.rows.isClosed());
	}
}
