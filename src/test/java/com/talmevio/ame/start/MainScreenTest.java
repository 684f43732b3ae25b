/*
 * Checks the main screen's nine tiles: the labels, counts and icons they show, and the screen each
 * one starts. Counts are read when the screen resumes, so the first test inserts its mails after
 * start and then pauses and resumes. Tiles are reached by index through TestSupport.tile, and the
 * Exit tile, which starts nothing, is checked apart from the others.
 */
package com.talmevio.ame.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void tilesShowIconsLabelsAndCountsCurrentOnResume() {
		ActivityController<MainActivity> controller = TestSupport.<MainActivity>startMainScreen();
		int account = TestSupport.insertAccount(TestSupport.ACCOUNT_ADDRESS, "Y");
		TestSupport.insertMail(account, "I", "Subject I", false, TestSupport.daysAgo(0));
		TestSupport.insertMail(account, "I", "Subject I", false, TestSupport.daysAgo(0));
		TestSupport.insertMail(account, "I", "Subject I", true, TestSupport.daysAgo(0));
		TestSupport.insertMail(account, "O", "Subject O", false, TestSupport.daysAgo(0));
		TestSupport.insertMail(account, "S", "Subject S", true, TestSupport.daysAgo(0));
		TestSupport.insertMail(account, "S", "Subject S", true, TestSupport.daysAgo(0));
		// The mails were inserted after the screen started, so only this pause and resume can
		// bring them into the counts.
		controller.pause().resume();
		TestSupport.idleMainLooper();

		MainActivity main = controller.get();
		// The second number in each count is the box's mail total: Inbox 3, Outbox 1, Trash 0,
		// Sent 2. For Inbox the first number is its 2 unread mails, since one of its three is
		// inserted as read.
		String[][] expected = { { "New mail", "" }, { "Inbox", "(2/3)" }, { "Outbox", "(1/1)" },
				{ "Accounts", "" }, { "Trash", "(0/0)" }, { "Sent", "(2/2)" }, { "Search", "" },
				{ "Help", "" }, { "Exit", "" } };
		assertArrayEquals(expected, TestSupport.tiles(main).toArray(new String[0][]));
		int[] icons = { R.drawable.icon_main_new, R.drawable.icon_main_inbox, R.drawable.icon_main_outbox,
				R.drawable.icon_main_setting, R.drawable.icon_main_trashbox, R.drawable.icon_main_sentbox,
				R.drawable.icon_main_find, R.drawable.icon_main_help, R.drawable.icon_main_exit };
		for (int i = 0; i < 9; i++) {
			ImageView image = (ImageView) TestSupport.tile(main, i).findViewById(R.id.item_image);
			assertEquals(icons[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void eachTileReachesItsDeclaredScreen() {
		MainActivity main = TestSupport.<MainActivity>startMainScreen().get();
		String views = "com.talmevio.ame.views.";
		String[] targets = { "mail.newmail.CreateNewMailActivity", "mail.account.CommonAccountListActivity",
				"mail.account.CommonAccountListActivity", "mail.account.AccountActivity",
				"mail.account.CommonAccountListActivity", "mail.account.CommonAccountListActivity",
				"mail.query.MailQueryActivity", "help.HelpActivity" };
		// The four list tiles all reach CommonAccountListActivity and differ only by this extra:
		// I, O, T, S. The other tiles carry no box type.
		String[] boxes = { null, "I", "O", null, "T", "S", null, null };
		// The loop covers tiles 0 to 7. Exit, tile 8, starts no screen and is checked apart.
		for (int i = 0; i < targets.length; i++) {
			TestSupport.tile(main, i).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(views + targets[i], TestSupport.resolveActivity(intent));
			assertEquals(boxes[i], intent.getStringExtra("MESSAGE_BOX_TYPE"));
		}
		// Besides its target screen, the Search tile passes a SendOptions under conditionModel.
		TestSupport.tile(main, 6).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getSerializableExtra("conditionModel") instanceof SendOptions);

		TestSupport.tile(main, 8).performClick();
		// The idle lets the exit confirmation dialog show before its message is read.
		TestSupport.idleMainLooper();
		assertEquals(main.getString(R.string.message_exit),
				TestSupport.messageOf(TestSupport.latestDialog()));
	}
}
