/*
 * Drives each mail box list screen through Robolectric, against a database seeded through
 * TestSupport and a GreenMail server held by a rule. Each test seeds mails with addMails, opens
 * the box with open, then uses the scrolling and ticking helpers to page, select and act through
 * numbered options menu items. Results are checked both in the list adapter and directly in the
 * email_content, email_uid and email_attachment tables. tick and assertStillTicked scroll to the
 * top first, so the row numbers they take are child indices of the rows on screen. accountId ties
 * seeded mails, opened lists and folder counts to one account per test.
 */
package com.talmevio.ame.lists;

import static com.talmevio.ame.TestSupport.ACCOUNT_ADDRESS;
import static com.talmevio.ame.TestSupport.confirmLatestDialog;
import static com.talmevio.ame.TestSupport.countMails;
import static com.talmevio.ame.TestSupport.insertMail;
import static com.talmevio.ame.TestSupport.latestDialog;
import static com.talmevio.ame.TestSupport.messageOf;
import static com.talmevio.ame.TestSupport.newMail;
import static com.talmevio.ame.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.TestSupport.GreenMailRule;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.views.mail.content.MailContentActivity;
import com.talmevio.ame.views.mail.list.InboxMailListActivity;
import com.talmevio.ame.views.mail.list.OutboxMailListActivity;
import com.talmevio.ame.views.mail.list.SentboxMailListActivity;
import com.talmevio.ame.views.mail.list.TrashboxMailListActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Inbox, Outbox, Sent and Trash, each opened for one account: each pages in all 25 mails once, opens
 * a row, and moves or removes mails; the Inbox also receives over POP3.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxMailListsTest {
    /**
     * The rule runs a mail server for ACCOUNT_ADDRESS around each test. storeAccount hands it to
     * insertAccount along with the address, and the inbox sync test then receives the mails
     * delivered to it.
     */
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ACCOUNT_ADDRESS);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew before every test. open passes it in through ConnectionInfo.setPort and count
     * filters by it, so every list and count in a test sees only this account's mails.
     */
    private int accountId;

    @Before
    public void storeAccount() {
        accountId = TestSupport.insertAccount(ACCOUNT_ADDRESS, "N", greenMail);
    }

    /** A list reload still running would post into the next test's looper. */
    @After
    public void letReloadsFinish() {
        TestSupport.waitUntilNoProgressDialogShows();
    }

    /** n mails in folder, newest first is "Subject 00" (created_dt falls with i); odd ones are read. */
    private void addMails(int n, String folder, String previousFolder) {
        // Worked through: i = 0 gives "Subject 00", unread, day 28 at minute 59; i = 1 gives
        // "Subject 01", read, one day and one minute earlier. Newest-first order therefore puts
        // Subject 00 on row 0, and read state alternates unread, read down the list. An n above 28
        // would make a day of zero or less; the tests use at most 25.
        for (int i = 0; i < n; i++) {
            MailData mail = newMail(accountId, folder, String.format("Subject %02d", i), i % 2 == 1,
                    String.format("2024-03-%02d 08:%02d:00", 28 - i, 59 - i));
            // The body is HTML, but the inbox test expects the row preview to read as plain
            // trimmed text, so markup must not show in the list.
            mail.setBody("<p>Body of mail " + i + "</p>");
            mail.setCharset(previousFolder); // pre_folder
            // The uid joins folder, previous folder and index, so the trash test's second batch
            // ("T" with "I") never repeats a uid from its first batch ("T" with "S").
            mail.setReplyTo("uid-" + folder + previousFolder + i); // the mail's uid
            insertMail(mail);
        }
    }

    /** Opens the box's list for the account as its account list does. */
    private <T extends ListActivity> T open(Class<T> type) {
        // The account id travels in setPort and the address in setUsername, and the screen reads
        // the whole object from the ACCOUNT_MODEL extra. Each call starts a new screen, which the
        // tests use to get a fresh list after changing a preference.
        ConnectionInfo account = new ConnectionInfo();
        account.setPort(accountId);
        account.setUsername(ACCOUNT_ADDRESS);
        return TestSupport.startActivity(type, new Intent(app, type).putExtra("ACCOUNT_MODEL", account));
    }

    /** Runs the main looper over a frame, so the list lays out its rows. */
    private static void idle() {
        // Twenty milliseconds of main looper time is enough for a layout pass. It is not enough
        // for a database load, which is why loads are waited on with waitFor.
        TestSupport.idleMainLooperFor(Duration.ofMillis(20));
    }

    private static void waitForRows(ListActivity box, int rows) {
        // A null adapter means the first load has not finished, and reaching the exact count marks
        // a page or a reload as done: 0 for an empty box, 10 for a first page. The idle that
        // follows gives the rows child views, which later getChildAt calls need.
        waitFor(() -> box.getListAdapter() != null && box.getListAdapter().getCount() == rows);
        idle();
    }

    /** Scrolls the list to its last row and lets go, as a user's fling ends. */
    private static void scrollToEnd(ListActivity box) {
        ListView list = box.getListView();
        // Selecting the last row brings the loading footer on screen.
        list.setSelection(list.getCount() - 1);
        idle();
        // The screen's own listener is called directly with SCROLL_STATE_IDLE, rather than relying
        // on setSelection to report a scroll state. That idle state is what asks for the next
        // page.
        AbsListView.OnScrollListener scrollListener = shadowOf(list).getOnScrollListener();
        scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    private static List<Integer> shownIds(ListActivity box) {
        List<Integer> ids = new ArrayList<>();
        for (int row = 0; row < box.getListAdapter().getCount(); row++) {
            // Every item is cast to SendOptions, and its getTimeout value is taken as the mail's
            // id: column and the deletion checks look these ids up as _id in email_content. The
            // cast would fail on any item that is not a mail, so the count must cover mail rows
            // only.
            ids.add(((SendOptions) box.getListAdapter().getItem(row)).getTimeout());
        }
        return ids;
    }

    /** Waits for the first page, scrolls to the end four times and checks all 25 rows came once each. */
    private static List<Integer> pageThrough(ListActivity box) {
        // Pages hold 10 rows, so 25 mails arrive as 10 + 10 + 5 over two more scrolls. The third
        // and fourth scrolls happen after all rows are loaded, and the size and HashSet checks
        // show that scrolling past the end neither adds nor repeats a row.
        waitForRows(box, 10);
        for (int pages = 0; pages < 4; pages++) {
            scrollToEnd(box);
        }
        List<Integer> ids = shownIds(box);
        assertEquals(25, ids.size());
        assertEquals(25, new HashSet<>(ids).size());
        return ids;
    }

    /** Scrolls to the top and ticks the check boxes of the given rows. */
    private static void tick(ListActivity box, int... rows) {
        // getChildAt counts from the first visible row, so the list is scrolled to the top to make
        // a child index equal an adapter row.
        box.getListView().setSelection(0);
        idle();
        for (int row : rows) {
            // Only the row's check box is clicked, not the row, so the mail is selected rather
            // than opened.
            box.getListView().getChildAt(row).findViewById(R.id.selectedBoxMail).performClick();
        }
    }

    /** Scrolls the ticked rows off screen and back: their boxes still show them ticked. */
    private static void assertStillTicked(ListActivity box, int... rows) {
        // Scrolling away and back can rebind the row views. The check only passes if the ticks are
        // kept apart from the views themselves and reapplied when rows are shown again.
        box.getListView().setSelection(box.getListView().getCount() - 1);
        idle();
        box.getListView().setSelection(0);
        idle();
        for (int row : rows) {
            assertTrue(((CheckBox) box.getListView().getChildAt(row).findViewById(R.id.selectedBoxMail)).isChecked());
        }
    }

    /** Long-presses the loading footer row, which holds no mail. */
    private static void longPressFooter(ListActivity box) {
        waitForRows(box, 10);
        ListView list = box.getListView();
        list.setSelection(list.getCount() - 1);
        idle();
        // The footer is the last child once the first page shows. Nothing is asserted after the
        // press, so the helper shows only that a long press on a row without a mail is handled
        // without error.
        list.getChildAt(list.getChildCount() - 1).performLongClick();
    }

    private static void confirm() {
        // The idle lets work posted by the dialog's button run before the test reads the database.
        confirmLatestDialog();
        idle();
    }

    /** Taps the row and comes back from the screen it opened: the reload keeps every row shown. */
    private Intent tap(ListActivity box, int row, Class<?> opened) {
        // The count is taken before the tap and compared after the reload. For example, once 25
        // rows are paged in, a reload that came back with only the first 10 would fail the final
        // check.
        int shown = box.getListAdapter().getCount();
        shadowOf(box.getListView()).performItemClick(row);
        // The screen starts its target for a result. Sending RESULT_OK back through receiveResult
        // is what makes the screen reload.
        Intent intent = shadowOf(box).getNextStartedActivityForResult().intent;
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        shadowOf(box).receiveResult(intent, Activity.RESULT_OK, null);
        // The reload shows a progress dialog, and its going away, followed by an idle, is how the
        // test knows the reload has ended.
        TestSupport.waitUntilNoProgressDialogShows();
        idle();
        assertEquals(shown, box.getListAdapter().getCount());
        return intent;
    }

    private void noConfirm() {
        // commit writes at once, so a screen opened or an action taken right after this already
        // sees the setting off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_delete_confirm", false).commit();
    }

    private int count(String folder) {
        return countMails(accountId, folder);
    }

    /** The column of the mail's email_content row, or null when there is no such row. */
    private static String column(int mailId, String column) {
        // The column name is spliced into the SQL text, while the id is bound as an argument. A
        // null result is how the trash test tells that a mail's row was deleted for good.
        Cursor cursor = DatabaseManager.getHelper().getReadableDatabase()
                .rawQuery("select " + column + " from email_content where _id=?", new String[] {String.valueOf(mailId)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static int rows(String table) {
        // The count spans the whole table, across all accounts. count(*) always yields one row, so
        // moveToFirst is not checked.
        Cursor cursor = DatabaseManager.getHelper().getReadableDatabase().rawQuery("select count(*) from " + table, null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /** The sync result dialog's message once it shows, else null. */
    private static String syncResult() {
        AlertDialog dialog = latestDialog();
        // While a sync runs, the latest dialog can be a progress dialog. Only a dialog that is
        // showing and whose message starts with "Received" counts as a result, so waitFor keeps
        // polling through the progress stage.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        String message = messageOf(dialog);
        return message != null && message.startsWith("Received") ? message : null;
    }

    @Test
    public void inboxSyncMenuReceivesNewPop3MailsOnce() throws Exception {
        // The three mails reach the server before the inbox opens, so the box first shows 0 rows.
        for (String subject : new String[] {"Hello", "Invoice", "Lunch"}) {
            TestSupport.deliverMail(greenMail, ACCOUNT_ADDRESS, subject, "Text of " + subject);
        }
        InboxMailListActivity inbox = open(InboxMailListActivity.class);
        waitForRows(inbox, 0);
        // In the inbox menu, item 2 starts receiving over POP3.
        shadowOf(inbox).clickMenuItem(2);
        waitFor(() -> syncResult() != null);
        assertEquals("Received 3 new mail(s).", syncResult());
        assertEquals(3, count("I"));
        // Closing the result dialog is followed by the reload that brings the 3 new rows into the
        // list.
        confirm();
        waitForRows(inbox, 3);

        // The server still holds the same three mails, yet the second run reports 0 new and the
        // folder stays at 3. Mails already stored are therefore not stored a second time.
        shadowOf(inbox).clickMenuItem(2);
        waitFor(() -> syncResult() != null);
        assertEquals("Received 0 new mail(s).", syncResult());
        assertEquals(3, count("I"));
    }

    @Test
    public void inboxRowsPageInOnceAndTapOpensMailAsRead() {
        addMails(25, "I", "");
        InboxMailListActivity inbox = open(InboxMailListActivity.class);
        waitForRows(inbox, 10);

        // Row 0 must be the newest mail. Its time is shown as month-day hour:minute, with no year
        // or seconds, and its unread state (even index) shows the unread icon, while row 1 shows
        // the read one.
        View row = inbox.getListView().getChildAt(0);
        assertEquals("Subject 00", ((TextView) row.findViewById(R.id.mail_box_subject)).getText().toString());
        assertEquals("03-28 08:59", ((TextView) row.findViewById(R.id.mail_box_created_dt)).getText().toString());
        assertEquals("Body of mail 0", ((TextView) row.findViewById(R.id.mail_box_content)).getText().toString().trim());
        assertEquals(R.drawable.icon_mail_status_unread,
                shadowOf(((ImageView) row.findViewById(R.id.mail_box_status)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_mail_status_readed, shadowOf(((ImageView) inbox.getListView().getChildAt(1)
                .findViewById(R.id.mail_box_status)).getDrawable()).getCreatedFromResId());

        List<Integer> ids = pageThrough(inbox);
        // Once every page is loaded, the footer is removed.
        assertEquals(0, inbox.getListView().getFooterViewsCount());

        // The id is taken before the tap, because tap reloads the list.
        int tapped = ids.get(2);
        Intent open = tap(inbox, 2, MailContentActivity.class);
        assertEquals(2, open.getIntExtra("POSITION", -1));
        assertEquals("I", open.getStringExtra("MESSAGE_BOX_TYPE"));
        assertEquals(ACCOUNT_ADDRESS, open.getStringExtra("ACCOUNT_NAME"));
        // The CONDITION extra carries a SendOptions whose getGroup is the box type and whose
        // getMaxRetries is the account id.
        SendOptions condition = (SendOptions) open.getSerializableExtra("CONDITION");
        assertEquals("I", condition.getGroup());
        assertEquals(accountId, condition.getMaxRetries());
        // Opening a mail stores it as read; the check goes straight to the isRead column.
        assertEquals("Y", column(tapped, "isRead"));
    }

    @Test
    public void inboxDeletesSelectedAfterConfirmAndDeletesAllToTrash() {
        addMails(25, "I", "");
        InboxMailListActivity inbox = open(InboxMailListActivity.class);
        // Besides the long press, this also waits for the first page, so ids below holds that
        // page's 10 mails.
        longPressFooter(inbox);
        List<Integer> ids = shownIds(inbox);

        tick(inbox, 0, 1);
        assertStillTicked(inbox, 0, 1);
        // Inbox item 3 deletes the ticked mails. pref_delete_confirm is still at its default here,
        // so a dialog must be confirmed.
        shadowOf(inbox).clickMenuItem(3);
        confirm();
        // All three conditions are awaited together: the inbox count has fallen to 23, the list
        // has reloaded back to one page of 10, and the first deleted mail is gone. Deleted mails
        // move to folder "T" with pre_folder "I", while the unticked third row stays in "I".
        waitFor(() -> count("I") == 23 && inbox.getListAdapter().getCount() == 10 && !shownIds(inbox).contains(ids.get(0)));
        assertEquals("T", column(ids.get(0), "folder"));
        assertEquals("I", column(ids.get(1), "pre_folder"));
        assertEquals("I", column(ids.get(2), "folder"));
        // With 23 mails left and only 10 shown, the footer is back.
        assertEquals(1, inbox.getListView().getFooterViewsCount());

        noConfirm();
        InboxMailListActivity again = open(InboxMailListActivity.class);
        waitForRows(again, 10);
        // Inbox item 4 deletes every mail, and with confirmation turned off no dialog is needed.
        // The 23 still in the inbox plus the 2 already moved make 25 in trash.
        shadowOf(again).clickMenuItem(4);
        waitForRows(again, 0);
        assertEquals(0, count("I"));
        assertEquals(25, count("T"));
        AlertDialog shown = latestDialog();
        // latestDialog may still return the earlier confirmation, so either no dialog or one that
        // is not showing is accepted.
        assertTrue(shown == null || !shown.isShowing());
    }

    @Test
    public void outboxOpensComposerAndDeletesSelectedOrAllToTrashAfterConfirm() {
        addMails(25, "O", "");
        OutboxMailListActivity outbox = open(OutboxMailListActivity.class);
        TestSupport.assertFirstRowsNoticed(outbox);
        longPressFooter(outbox);
        // The last list position is the footer, which holds no mail, so an item click there must
        // neither open a mail nor stop the paging that follows.
        shadowOf(outbox.getListView()).performItemClick(outbox.getListView().getCount() - 1);
        List<Integer> ids = pageThrough(outbox);

        // In the outbox a tap opens the composer, passing the row's id as MAIL_ID along with the
        // box type and account id.
        Intent edit = tap(outbox, 3, CreateNewMailActivity.class);
        assertEquals((int) ids.get(3), edit.getIntExtra("MAIL_ID", -1));
        assertEquals("O", edit.getStringExtra("FROM_MAILBOX"));
        assertEquals(accountId, edit.getIntExtra("ACCOUNT_ID", -1));

        tick(outbox, 0, 1);
        assertStillTicked(outbox, 0, 1);
        // Outbox menu numbers differ from the inbox's: item 1 deletes the ticked mails and item 2
        // deletes all of them.
        shadowOf(outbox).clickMenuItem(1);
        confirm();
        assertEquals("T", column(ids.get(0), "folder"));
        assertEquals("O", column(ids.get(1), "pre_folder"));
        assertEquals(23, count("O"));
        // Unlike the inbox, the outbox reloads to all 23 remaining rows (25 minus the 2 deleted)
        // and still keeps its footer.
        waitForRows(outbox, 23);
        assertEquals(1, outbox.getListView().getFooterViewsCount());

        shadowOf(outbox).clickMenuItem(2);
        confirm();
        assertEquals(0, count("O"));
        // The 23 deleted by item 2 plus the 2 deleted before make 25 in trash.
        assertEquals(25, count("T"));
    }

    @Test
    public void sentOpensMailViewSearchesByReceiverAndDeletesWithoutConfirmWhenSettingIsOff() {
        addMails(25, "S", "");
        // Confirmation is turned off before the screen opens, so neither delete action below waits
        // on a dialog.
        noConfirm();
        SentboxMailListActivity sent = open(SentboxMailListActivity.class);
        TestSupport.assertFirstRowsNoticed(sent);
        longPressFooter(sent);
        List<Integer> ids = pageThrough(sent);

        Intent view = tap(sent, 4, MailContentActivity.class);
        assertEquals(4, view.getIntExtra("POSITION", -1));
        assertEquals("S", view.getStringExtra("MESSAGE_BOX_TYPE"));
        // A RoboMenuItem with id 3 whose menu info points at position 0 plays the context menu
        // choice on the first row. The search screen it starts gets a SendOptions under
        // conditionModel whose getTag equals ACCOUNT_ADDRESS.
        MenuItem searchByReceiver = new RoboMenuItem(3) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        };
        sent.onContextItemSelected(searchByReceiver);
        Intent search = shadowOf(sent).getNextStartedActivity();
        assertEquals(ACCOUNT_ADDRESS, ((SendOptions) search.getSerializableExtra("conditionModel")).getTag());

        tick(sent, 1);
        assertStillTicked(sent, 1);
        // No confirm() call follows: item 1 acts at once, so the database is checked directly
        // after the click.
        shadowOf(sent).clickMenuItem(1);
        assertEquals("T", column(ids.get(1), "folder"));
        assertEquals("S", column(ids.get(1), "pre_folder"));
        waitForRows(sent, 24);

        SentboxMailListActivity again = open(SentboxMailListActivity.class);
        waitForRows(again, 10);
        // Item 2 empties the box: the 24 left plus the 1 deleted before make 25 in trash.
        shadowOf(again).clickMenuItem(2);
        assertEquals(0, count("S"));
        assertEquals(25, count("T"));
    }

    @Test
    public void trashRestoresToPreviousFolderAndDeletesForGood() {
        // Every mail is seeded with pre_folder "S", so a restore sends it to "S".
        addMails(25, "T", "S");
        TrashboxMailListActivity trash = open(TrashboxMailListActivity.class);
        TestSupport.assertFirstRowsNoticed(trash);
        longPressFooter(trash);
        List<Integer> ids = pageThrough(trash);
        // Row 24 is the oldest mail, and opening it from trash still passes "T" as the box type.
        assertEquals("T", tap(trash, 24, MailContentActivity.class).getStringExtra("MESSAGE_BOX_TYPE"));

        tick(trash, 0, 1);
        assertStillTicked(trash, 0, 1);
        // Trash item 1 restores the ticked mails to their pre_folder. The first two go back to
        // "S", leaving 23 in trash.
        shadowOf(trash).clickMenuItem(1);
        confirm();
        assertEquals("S", column(ids.get(0), "folder"));
        assertEquals(23, count("T"));
        waitForRows(trash, 23);

        // After the restore, row 0 holds the mail that was third, which is why ids.get(2) is
        // checked. Item 3 deletes it for good: its email_content row is gone, and email_uid falls
        // from 25 to 24.
        tick(trash, 0);
        shadowOf(trash).clickMenuItem(3);
        confirm();
        assertEquals(null, column(ids.get(2), "folder"));
        assertEquals(24, rows("email_uid"));
        waitForRows(trash, 22);

        // Item 2 restores all 22 remaining mails, the oldest among them, back to "S".
        shadowOf(trash).clickMenuItem(2);
        confirm();
        assertEquals(0, count("T"));
        assertEquals("S", column(ids.get(24), "folder"));

        // The second batch is 24 plain mails plus one with an attachment, 25 in all, with
        // pre_folder "I" and uids distinct from the first batch.
        addMails(24, "T", "I");
        MailData withFile = newMail(accountId, "T", "With file", false, "2024-01-01 00:00:00");
        withFile.setCharset("I"); // pre_folder
        withFile.setReplyTo("uid-file"); // the mail's uid
        insertMail(withFile, TestSupport.attachment("a.txt"));

        noConfirm();
        TrashboxMailListActivity again = open(TrashboxMailListActivity.class);
        waitForRows(again, 10);
        // Item 4 empties trash for good without a dialog. The content table goes from 24 + 25 rows
        // back to the 24 mails now in "S", email_uid drops by the same 25, and the one attachment
        // row is removed.
        shadowOf(again).clickMenuItem(4);
        assertEquals(0, count("T"));
        assertEquals(24, rows("email_content"));
        assertEquals(24, rows("email_uid"));
        assertEquals(0, rows("email_attachment"));
    }
}
