package com.talmevio.ame.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.talmevio.ame.R;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.content.MailContentActivity;
import com.talmevio.ame.views.mail.list.InboxMailListActivity;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class InboxMailListTest extends BoxTestBase {

	private static String syncResult() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) {
			return null;
		}
		CharSequence m = shadowOf(d).getMessage();
		return m != null && m.toString().startsWith("Received") ? m.toString() : null;
	}

	@Test
	public void syncMenuReceivesNewPop3MailsOnce() throws Exception {
		GreenMail server = new GreenMail(new ServerSetup(0, "127.0.0.1", "pop3"));
		server.start();
		try {
			GreenMailUser user = server.setUser(ADDRESS, "me", "pw");
			for (String subject : new String[] {"Hello", "Invoice", "Lunch"}) {
				MimeMessage msg = new MimeMessage(Session.getInstance(new Properties()));
				msg.setFrom("friend@test.local");
				msg.setRecipients(Message.RecipientType.TO, ADDRESS);
				msg.setSubject(subject);
				msg.setText("Text of " + subject);
				msg.setSentDate(new Date());
				user.deliver(msg);
			}
			ContentValues port = new ContentValues();
			port.put("pop3_port", server.getPop3().getPort());
			DaoProvider.getAccountDao().updateAccount(port, accountId);
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);

			InboxMailListActivity inbox = open(InboxMailListActivity.class);
			waitForRows(inbox, 0);
			shadowOf(inbox).clickMenuItem(2);
			waitFor(() -> syncResult() != null);
			assertEquals("Received 3 new mail(s).", syncResult());
			assertEquals(3, count("I"));
			confirm();
			waitForRows(inbox, 3);

			shadowOf(inbox).clickMenuItem(2);
			waitFor(() -> syncResult() != null);
			assertEquals("Received 0 new mail(s).", syncResult());
			assertEquals(3, count("I"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void rowsPageInOnceAndTapOpensMailAsRead() {
		addMails(25, "I", "");
		InboxMailListActivity inbox = open(InboxMailListActivity.class);
		waitForRows(inbox, 10);

		View row = inbox.getListView().getChildAt(0);
		assertEquals("Subject 00", ((TextView) row.findViewById(R.id.mail_box_subject)).getText().toString());
		assertEquals("03-28 08:59", ((TextView) row.findViewById(R.id.mail_box_created_dt)).getText().toString());
		assertEquals("Body of mail 0", ((TextView) row.findViewById(R.id.mail_box_content)).getText().toString().trim());
		assertEquals(R.drawable.icon_mail_status_unread,
				shadowOf(((ImageView) row.findViewById(R.id.mail_box_status)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.icon_mail_status_readed, shadowOf(((ImageView) inbox.getListView().getChildAt(1)
				.findViewById(R.id.mail_box_status)).getDrawable()).getCreatedFromResId());

		for (int pages = 0; pages < 4; pages++) {
			scrollToEnd(inbox);
		}
		List<Integer> ids = shownIds(inbox);
		assertEquals(25, ids.size());
		assertEquals(25, new HashSet<>(ids).size());
		assertEquals(0, inbox.getListView().getFooterViewsCount());

		int tapped = ids.get(2);
		shadowOf(inbox.getListView()).performItemClick(2);
		Intent open = shadowOf(inbox).getNextStartedActivityForResult().intent;
		assertEquals(MailContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getIntExtra("POSITION", -1));
		assertEquals("I", open.getStringExtra("MESSAGE_BOX_TYPE"));
		assertEquals(ADDRESS, open.getStringExtra("ACCOUNT_NAME"));
		SendOptions condition = (SendOptions) open.getSerializableExtra("CONDITION");
		assertEquals("I", condition.getGroup());
		assertEquals(accountId, condition.getMaxRetries());
		assertEquals("Y", column(tapped, "isRead"));
	}

	@Test
	public void deleteSelectedAfterConfirmAndDeleteAllMoveToTrash() {
		addMails(25, "I", "");
		InboxMailListActivity inbox = open(InboxMailListActivity.class);
		waitForRows(inbox, 10);
		List<Integer> ids = shownIds(inbox);

		tick(inbox, 0, 1);
		shadowOf(inbox).clickMenuItem(3);
		confirm();
		waitFor(() -> count("I") == 23 && inbox.getListAdapter().getCount() == 10 && !shownIds(inbox).contains(ids.get(0)));
		assertEquals("T", column(ids.get(0), "folder"));
		assertEquals("I", column(ids.get(1), "pre_folder"));
		assertEquals("I", column(ids.get(2), "folder"));
		assertEquals(1, inbox.getListView().getFooterViewsCount());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_delete_confirm", false).commit();
		InboxMailListActivity again = open(InboxMailListActivity.class);
		waitForRows(again, 10);
		shadowOf(again).clickMenuItem(4);
		waitForRows(again, 0);
		assertEquals(0, count("I"));
		assertEquals(25, count("T"));
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shown == null || !shown.isShowing());
	}
}
