/*
 * Checks app startup against the database file ame.db3. The first start of the main screen must
 * create the four email tables. Mails of various ages are then inserted and that activity is torn
 * down, so that a second start runs the startup work again. The test then reads the tile counters
 * to see which mails survived.
 */
package com.talmevio.ame.start;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talmevio.ame.TestSupport;
import com.talmevio.ame.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartupDatabaseTest {

	@Test
	public void firstStartCreatesSchemaAndNextStartPurgesMailsOlderThanKeepTime() {
		ActivityController<MainActivity> first = TestSupport.<MainActivity>startMainScreen();
		// Opened read-only, so the check cannot change the schema that the first start created.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(first.get().getDatabasePath("ame.db3").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor tables = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name in "
				+ "('email_account', 'email_content', 'email_uid', 'email_attachment')", null);
		tables.moveToFirst();
		assertEquals(4, tables.getInt(0));
		tables.close();
		db.close();

		int account = TestSupport.insertAccount(TestSupport.ACCOUNT_ADDRESS, "Y");
		TestSupport.insertMail(account, "I", "Subject I", false, TestSupport.daysAgo(10));
		TestSupport.insertMail(account, "I", "Subject I", false, TestSupport.daysAgo(6));
		TestSupport.insertMail(account, "T", "Subject T", false, TestSupport.daysAgo(30));
		// The full pause, stop and destroy cycle must finish before the next start, which does the
		// purge.
		first.pause().stop().destroy();

		// the default keep time is 7 days
		MainActivity next = TestSupport.<MainActivity>startMainScreen().get();
		// Of the two "I" mails only the 6-day-old one is within 7 days, so one remains; the
		// 30-day-old "T" mail is purged.
		assertEquals("(1/1)", TestSupport.tiles(next).get(1)[1]);
		assertEquals("(0/0)", TestSupport.tiles(next).get(4)[1]);
	}
}
