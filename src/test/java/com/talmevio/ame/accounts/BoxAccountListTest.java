/*
 * Opens the shared account list activity for each box type through its intent. It checks the
 * title, row clicks, the option menu actions and the Inbox sync button against the DAO and a
 * GreenMail server. Accounts and mails are inserted through TestSupport first; then openBox waits
 * for the list and lays out its rows so tick can click a row's checkbox. Menu actions read the
 * ticked rows, ask for confirmation in one dialog and report in a second, so each step waits for a
 * dialog newer than the last.
 */
package com.talmevio.ame.accounts;

import static com.talmevio.ame.TestSupport.countMails;
import static com.talmevio.ame.TestSupport.insertAccount;
import static com.talmevio.ame.TestSupport.insertMail;
import static com.talmevio.ame.TestSupport.insertTrashMail;
import static com.talmevio.ame.TestSupport.messageOf;
import static com.talmevio.ame.TestSupport.press;
import static com.talmevio.ame.TestSupport.waitFor;
import static com.talmevio.ame.TestSupport.waitForNewDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.TestSupport.GreenMailRule;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.account.CommonAccountListActivity;
import com.talmevio.ame.views.mail.list.InboxMailListActivity;
import com.talmevio.ame.views.mail.list.OutboxMailListActivity;
import com.talmevio.ame.views.mail.list.SentboxMailListActivity;
import com.talmevio.ame.views.mail.list.TrashboxMailListActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the account lists of the four boxes, their menus and the Inbox list's sync button. */
@RunWith(RobolectricTestRunner.class)
public class BoxAccountListTest {
    private static final String ADDRESS = "ann@nopreset.test";
    /**
     * One creation time shared by every inserted mail.
     */
    private static final String CREATED = "2024-01-02 03:04:05";
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ADDRESS);

    /** Opens a box's account list as the main screen's tile does and waits for the accounts. */
    private static CommonAccountListActivity openBox(String box, int accounts) {
        Intent intent = new Intent("action_common_account_list").putExtra("MESSAGE_BOX_TYPE", box);
        assertEquals(CommonAccountListActivity.class.getName(), TestSupport.resolveActivity(intent));
        CommonAccountListActivity a = TestSupport.startActivity(CommonAccountListActivity.class, intent);
        // The accounts load asynchronously, so the wait is on the expected count.
        waitFor(() -> a.getListAdapter().getCount() == accounts);
        // Lays out the rows so that tick can reach them through getChildAt.
        shadowOf(a.getListView()).populateItems();
        return a;
    }

    /**
     * performClick toggles the box and runs its click listener, as a tap would.
     */
    private static void tick(CommonAccountListActivity a, int row) {
        ((CheckBox) a.getListView().getChildAt(row).findViewById(R.id.selectedBoxAccount)).performClick();
    }

    /** Picks a menu item, confirms its dialog and returns the result dialog. */
    private static AlertDialog menuConfirmed(CommonAccountListActivity a, int item, int confirmText) {
        // Menu items are picked by number: 1 new letter, 2 clear box, 3 recover, as the tests use
        // them.
        shadowOf(a).clickMenuItem(item);
        // A null baseline accepts any dialog, which assumes none was showing before the item was
        // picked.
        AlertDialog ask = waitForNewDialog(null);
        assertEquals(a.getString(confirmText), messageOf(ask));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        return waitForNewDialog(ask);
    }

    @Test
    public void eachBoxNamesItselfAndATappedRowOpensItsListForTheAccount() {
        int id = insertAccount(ADDRESS, "N", greenMail);
        // Each row pairs a box code with its title resource and the list activity that a tapped
        // row opens.
        Object[][] boxes = { { "I", R.string.mailQuery_target_inbox, InboxMailListActivity.class },
                { "O", R.string.mailQuery_target_outbox, OutboxMailListActivity.class },
                { "T", R.string.mailQuery_target_trashbox, TrashboxMailListActivity.class },
                { "S", R.string.mailQuery_target_sentbox, SentboxMailListActivity.class } };
        for (Object[] box : boxes) {
            CommonAccountListActivity a = openBox((String) box[0], 1);
            // The title is the box name, a spaced dash, then the account-list label.
            assertEquals(a.getString((Integer) box[1]) + " - " + a.getString(R.string.account_list), a.getTitle());
            shadowOf(a.getListView()).performItemClick(0);
            IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(((Class<?>) box[2]).getName(), opened.intent.getComponent().getClassName());
            // The list is started for a result with request code 2, and the account is passed as a
            // ConnectionInfo whose getPort equals the account id.
            assertEquals(2, opened.requestCode);
            assertEquals(id, ((ConnectionInfo) opened.intent.getSerializableExtra("ACCOUNT_MODEL")).getPort());
        }
    }

    @Test
    public void theLoadedAccountsReachTheListOnlyOnTheUiThread() throws Exception {
        insertAccount(ADDRESS, "N", greenMail);
        CommonAccountListActivity a = TestSupport.startActivity(CommonAccountListActivity.class,
                new Intent().putExtra("MESSAGE_BOX_TYPE", "I"));
        // After a second on the test thread the adapter must still be empty: the loaded result
        // only reaches the list once the main thread runs, which waitFor then allows.
        Thread.sleep(1000);
        assertEquals(0, a.getListAdapter().getCount());
        waitFor(() -> a.getListView().getCount() == 1);
    }

    @Test
    public void newLetterOpensTheComposerForTheOneSelectedAccount() {
        int id = insertAccount(ADDRESS, "N", greenMail);
        insertAccount("bo@nopreset.test", "N", greenMail);
        CommonAccountListActivity a = openBox("O", 2);
        tick(a, 0);
        // With exactly one account ticked, new letter opens the composer for it and names the
        // outbox as the origin.
        shadowOf(a).clickMenuItem(1);
        Intent compose = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateNewMailActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals(id, compose.getIntExtra("ACCOUNT_ID", -1));
        assertEquals("O", compose.getStringExtra("FROM_MAILBOX"));

        // A second tick makes two selected accounts, which new letter refuses with a toast.
        tick(a, 1);
        shadowOf(a).clickMenuItem(1);
        assertEquals(a.getString(R.string.error_msg_mail_more_account), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearBoxMovesTheSelectedAccountsMailsToTrashAndClearingTrashDeletesThem() {
        int ann = insertAccount(ADDRESS, "N", greenMail);
        int bo = insertAccount("bo@nopreset.test", "N", greenMail);
        insertMail(ann, "I", "stored", false, CREATED);
        insertMail(ann, "I", "stored", false, CREATED);
        insertMail(bo, "I", "stored", false, CREATED);
        CommonAccountListActivity inbox = openBox("I", 2);
        // With nothing ticked, clearing shows a toast instead of a dialog.
        shadowOf(inbox).clickMenuItem(2);
        assertEquals(inbox.getString(R.string.error_msg_mail_empty_delete_by_account), ShadowToast.getTextOfLatestToast());
        tick(inbox, 0);
        // In the inbox, clearing moves the ticked account's two mails to trash, while the other
        // account's mail stays.
        AlertDialog done = menuConfirmed(inbox, 2, R.string.flag_delete_mail_confirm_msg);
        assertEquals(inbox.getString(R.string.common_delete_success_msg), messageOf(done));
        assertEquals(0, countMails(ann, "I"));
        assertEquals(2, countMails(ann, "T"));
        assertEquals(1, countMails(bo, "I"));

        // In trash the same menu item deletes the mails for good, with a different confirmation
        // text.
        CommonAccountListActivity trash = openBox("T", 2);
        tick(trash, 0);
        menuConfirmed(trash, 2, R.string.delete_mail_confirm_msg);
        assertEquals(0, countMails(ann, "T"));
        assertEquals(1, countMails(bo, "I"));
    }

    @Test
    public void recoverBoxPutsTheSelectedAccountsTrashBackWhereItCameFrom() {
        int ann = insertAccount(ADDRESS, "N", greenMail);
        int bo = insertAccount("bo@nopreset.test", "N", greenMail);
        insertTrashMail(ann, "O", "stored", CREATED);
        insertTrashMail(bo, "I", "stored", CREATED);
        CommonAccountListActivity trash = openBox("T", 2);
        tick(trash, 0);
        // Only the ticked account is recovered: ann's mail returns to O, while bo's stays in
        // trash.
        AlertDialog done = menuConfirmed(trash, 3, R.string.recover_mail_confirm_msg);
        assertEquals(trash.getString(R.string.common_recover_success_msg), messageOf(done));
        assertEquals(1, countMails(ann, "O"));
        assertEquals(1, countMails(bo, "T"));
    }

    @Test
    public void inboxSyncButtonReceivesFromPop3AndReportsEachReceiveCount() throws Exception {
        int ann = insertAccount(ADDRESS, "N", greenMail);
        // Two messages wait on the POP3 server before the first sync.
        TestSupport.deliverMail(greenMail, ADDRESS, "first", "body of first");
        TestSupport.deliverMail(greenMail, ADDRESS, "second", "body of second");
        CommonAccountListActivity inbox = openBox("I", 1);
        // The add-account button id is reused here as the sync button.
        Button sync = (Button) inbox.findViewById(R.id.btn_add_account);
        assertEquals(inbox.getString(R.string.button_syn_account), sync.getText().toString());
        sync.performClick();
        // Syncing with no account ticked only shows a toast.
        assertEquals(inbox.getString(R.string.sync_account_empty), ShadowToast.getTextOfLatestToast());
        tick(inbox, 0);
        sync.performClick();
        AlertDialog done = waitForNewDialog(null);
        // The result joins the success text, the received count and the unit text, with a count of
        // 2 here.
        assertEquals(inbox.getString(R.string.common_sync_success) + 2 + inbox.getString(R.string.common_sync_success_unit),
                messageOf(done));
        assertEquals(2, countMails(ann, "I"));

        // Dismissing the dialog is followed by a reload, so the row is waited for, laid out and
        // ticked again before the next sync.
        press(done, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> inbox.getListAdapter().getCount() == 1);
        shadowOf(inbox.getListView()).populateItems();
        tick(inbox, 0);
        sync.performClick();
        AlertDialog again = waitForNewDialog(done);
        // The second sync finds nothing new and reports 0.
        assertEquals(inbox.getString(R.string.common_sync_success) + 0 + inbox.getString(R.string.common_sync_success_unit),
                messageOf(again));

        // A refused login is reported as a failed receive, not as 0 received.
        ContentValues wrongPassword = new ContentValues();
        wrongPassword.put("password", "wrong");
        // Changing the stored password makes the next POP3 login fail.
        DaoProvider.getAccountDao().updateAccount(wrongPassword, ann);
        press(again, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> inbox.getListAdapter().getCount() == 1);
        shadowOf(inbox.getListView()).populateItems();
        tick(inbox, 0);
        sync.performClick();
        // The expected text is fetched by its numeric resource id.
        assertEquals(inbox.getString(2131099679), messageOf(waitForNewDialog(again)));
    }

    /** A ticked account is still ticked when its row is drawn again (scrolled away and back). */
    @Test
    public void aTickedAccountStaysTickedWhenItsRowIsDrawnAgain() {
        insertAccount(ADDRESS, "N", greenMail);
        CommonAccountListActivity a = openBox("O", 1);
        tick(a, 0);
        // Passing the current row view as convertView makes getView reuse it, as when a row
        // scrolls back into view, and the tick must survive.
        CheckBox box = (CheckBox) a.getListAdapter().getView(0, a.getListView().getChildAt(0), a.getListView())
                .findViewById(R.id.selectedBoxAccount);
        assertTrue(box.isChecked());
        // Unticking clears the selection, so new letter opens the composer with ACCOUNT_ID -1.
        box.performClick();
        shadowOf(a).clickMenuItem(1);
        assertEquals(-1, shadowOf(a).getNextStartedActivity().getIntExtra("ACCOUNT_ID", 0));
    }
}
