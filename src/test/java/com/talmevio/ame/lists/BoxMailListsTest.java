package com.talmevio.ame.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.content.MailContentActivity;
import com.talmevio.ame.views.mail.list.OutboxMailListActivity;
import com.talmevio.ame.views.mail.list.SentboxMailListActivity;
import com.talmevio.ame.views.mail.list.TrashboxMailListActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Outbox, Sent and Trash: each pages in all 25 mails once, opens a row, and moves or removes mails. */
@RunWith(RobolectricTestRunner.class)
public class BoxMailListsTest extends BoxTestBase {

	private static List<Integer> pageThrough(ListActivity box) {
		waitForRows(box, 10);
		for (int pages = 0; pages < 4; pages++) {
			scrollToEnd(box);
		}
		List<Integer> ids = shownIds(box);
		assertEquals(25, ids.size());
		assertEquals(25, new HashSet<>(ids).size());
		return ids;
	}

	private Intent tap(ListActivity box, int row, Class<?> opened) {
		shadowOf(box.getListView()).performItemClick(row);
		Intent intent = shadowOf(box).getNextStartedActivityForResult().intent;
		assertEquals(opened.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private void noConfirm() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_delete_confirm", false).commit();
	}

	@Test
	public void outboxOpensComposerAndDeletesSelectedOrAllToTrashAfterConfirm() {
		addMails(25, "O", "");
		OutboxMailListActivity outbox = open(OutboxMailListActivity.class);
		List<Integer> ids = pageThrough(outbox);

		Intent edit = tap(outbox, 3, CreateNewMailActivity.class);
		assertEquals((int) ids.get(3), edit.getIntExtra("MAIL_ID", -1));
		assertEquals("O", edit.getStringExtra("FROM_MAILBOX"));
		assertEquals(accountId, edit.getIntExtra("ACCOUNT_ID", -1));

		tick(outbox, 0, 1);
		shadowOf(outbox).clickMenuItem(1);
		confirm();
		assertEquals("T", column(ids.get(0), "folder"));
		assertEquals("O", column(ids.get(1), "pre_folder"));
		assertEquals(23, count("O"));
		waitForRows(outbox, 23);
		assertEquals(1, outbox.getListView().getFooterViewsCount());

		shadowOf(outbox).clickMenuItem(2);
		confirm();
		assertEquals(0, count("O"));
		assertEquals(25, count("T"));
	}

	@Test
	public void sentOpensMailViewAndDeletesWithoutConfirmWhenSettingIsOff() {
		addMails(25, "S", "");
		noConfirm();
		SentboxMailListActivity sent = open(SentboxMailListActivity.class);
		List<Integer> ids = pageThrough(sent);

		Intent view = tap(sent, 4, MailContentActivity.class);
		assertEquals(4, view.getIntExtra("POSITION", -1));
		assertEquals("S", view.getStringExtra("MESSAGE_BOX_TYPE"));

		tick(sent, 1);
		shadowOf(sent).clickMenuItem(1);
		assertEquals("T", column(ids.get(1), "folder"));
		assertEquals("S", column(ids.get(1), "pre_folder"));
		waitForRows(sent, 24);

		SentboxMailListActivity again = open(SentboxMailListActivity.class);
		waitForRows(again, 10);
		shadowOf(again).clickMenuItem(2);
		assertEquals(0, count("S"));
		assertEquals(25, count("T"));
	}

	@Test
	public void trashRestoresToPreviousFolderAndDeletesForGood() {
		addMails(25, "T", "S");
		TrashboxMailListActivity trash = open(TrashboxMailListActivity.class);
		List<Integer> ids = pageThrough(trash);
		assertEquals("T", tap(trash, 24, MailContentActivity.class).getStringExtra("MESSAGE_BOX_TYPE"));

		tick(trash, 0, 1);
		shadowOf(trash).clickMenuItem(1);
		confirm();
		assertEquals("S", column(ids.get(0), "folder"));
		assertEquals(23, count("T"));
		waitForRows(trash, 23);

		tick(trash, 0);
		shadowOf(trash).clickMenuItem(3);
		confirm();
		assertEquals(null, column(ids.get(2), "folder"));
		assertEquals(24, rows("email_uid"));
		waitForRows(trash, 22);

		shadowOf(trash).clickMenuItem(2);
		confirm();
		assertEquals(0, count("T"));
		assertEquals("S", column(ids.get(24), "folder"));

		addMails(24, "T", "I");
		MailData withFile = new MailData();
		withFile.setPriority(accountId);
		withFile.setSubject("With file");
		withFile.setFrom("sender@test.local");
		withFile.setTo("rcpt@test.local");
		withFile.setCharset("I");
		withFile.setCategory("T");
		withFile.setTag("2024-01-01 00:00:00");
		withFile.setReplyTo("uid-file");
		Attachment file = new Attachment();
		file.setName("/sdcard/a.txt");
		file.setPath("a.txt");
		DaoProvider.getSecondaryDao().insertMail(withFile, Collections.singletonList(file), accountId, true);

		noConfirm();
		TrashboxMailListActivity again = open(TrashboxMailListActivity.class);
		waitForRows(again, 10);
		shadowOf(again).clickMenuItem(4);
		assertEquals(0, count("T"));
		assertEquals(24, rows("email_content"));
		assertEquals(24, rows("email_uid"));
		assertEquals(0, rows("email_attachment"));
	}
}
