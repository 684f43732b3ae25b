package com.talmevio.ame.start;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talmevio.ame.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartupDatabaseTest {

	@Test
	public void firstStartCreatesSchemaAndNextStartPurgesMailsOlderThanKeepTime() throws Exception {
		ActivityController<MainActivity> first = StartSupport.startMain();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(first.get().getDatabasePath("ame.db3").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor tables = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name in "
				+ "('email_account', 'email_content', 'email_uid', 'email_attachment')", null);
		tables.moveToFirst();
		assertEquals(4, tables.getInt(0));
		tables.close();
		db.close();

		int account = StartSupport.addAccount();
		StartSupport.addMail(account, "I", false, 10);
		StartSupport.addMail(account, "I", false, 6);
		StartSupport.addMail(account, "T", false, 30);
		first.pause().stop().destroy();

		// the default keep time is 7 days
		MainActivity next = StartSupport.startMain().get();
		assertEquals("(1/1)", StartSupport.tiles(next).get(1)[1]);
		assertEquals("(0/0)", StartSupport.tiles(next).get(4)[1]);
	}
}
