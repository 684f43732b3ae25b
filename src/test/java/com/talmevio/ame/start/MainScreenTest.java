package com.talmevio.ame.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.views.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void tilesShowIconsLabelsAndCountsCurrentOnResume() throws Exception {
		ActivityController<MainActivity> controller = StartSupport.startMain();
		int account = StartSupport.addAccount();
		StartSupport.addMail(account, "I", false, 0);
		StartSupport.addMail(account, "I", false, 0);
		StartSupport.addMail(account, "I", true, 0);
		StartSupport.addMail(account, "O", false, 0);
		StartSupport.addMail(account, "S", true, 0);
		StartSupport.addMail(account, "S", true, 0);
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();

		MainActivity main = controller.get();
		String[][] expected = { { "New mail", "" }, { "Inbox", "(2/3)" }, { "Outbox", "(1/1)" },
				{ "Accounts", "" }, { "Trash", "(0/0)" }, { "Sent", "(2/2)" }, { "Search", "" },
				{ "Help", "" }, { "Exit", "" } };
		assertArrayEquals(expected, StartSupport.tiles(main).toArray(new String[0][]));
		int[] icons = { R.drawable.icon_main_new, R.drawable.icon_main_inbox, R.drawable.icon_main_outbox,
				R.drawable.icon_main_setting, R.drawable.icon_main_trashbox, R.drawable.icon_main_sentbox,
				R.drawable.icon_main_find, R.drawable.icon_main_help, R.drawable.icon_main_exit };
		for (int i = 0; i < 9; i++) {
			ImageView image = (ImageView) StartSupport.tile(main, i).findViewById(R.id.item_image);
			assertEquals(icons[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void eachTileReachesItsDeclaredScreen() throws Exception {
		MainActivity main = StartSupport.startMain().get();
		String views = "com.talmevio.ame.views.";
		String[] targets = { "mail.newmail.CreateNewMailActivity", "mail.account.CommonAccountListActivity",
				"mail.account.CommonAccountListActivity", "mail.account.AccountActivity",
				"mail.account.CommonAccountListActivity", "mail.account.CommonAccountListActivity",
				"mail.query.MailQueryActivity", "help.HelpActivity" };
		String[] boxes = { null, "I", "O", null, "T", "S", null, null };
		for (int i = 0; i < targets.length; i++) {
			StartSupport.tile(main, i).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(views + targets[i], StartSupport.resolve(intent));
			assertEquals(boxes[i], intent.getStringExtra("MESSAGE_BOX_TYPE"));
		}
		StartSupport.tile(main, 6).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getSerializableExtra("conditionModel") instanceof SendOptions);

		StartSupport.tile(main, 8).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main.getString(R.string.message_exit),
				((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
	}
}
