/*
 * Exercises the search form and the result list it opens. Five fixture mails spread over the
 * folders "I", "S", "T" and "O". query presses the search button, then starts the result list from
 * the intent it produced and waits for its background load. The tests cover single and combined
 * criteria, a form preset from a list's context menu, clearing, paging on scroll, reload after a
 * row opens, and deleting checked rows. The spinner index picks the box: 0 searches every box, 3
 * gives Trash and 4 gives Sent, as the assertions show.
 */
package com.talmevio.ame.view;

import static com.talmevio.ame.TestSupport.ACCOUNT_ADDRESS;
import static com.talmevio.ame.TestSupport.startActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.common.model.EmailAddress;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.content.MailContentActivity;
import com.talmevio.ame.views.mail.query.MailListActivity;
import com.talmevio.ame.views.mail.query.MailQueryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MailSearchTest {
    private int account;
    /**
     * Ids kept so the tests can check through the DAO whether those mails still exist.
     */
    private int may, june, old;

    /** Stores a read mail of the account; minute orders them, newest first. */
    private int mail(String folder, String subject, String from, String to, String body, int minute) {
        MailData mail = TestSupport.newMail(account, folder, subject, true,
                String.format("2024-05-01 10:%02d:00", minute));
        mail.setFrom(from);
        mail.setTo(to);
        mail.setBody(body);
        return TestSupport.insertMail(mail);
    }

    @Before
    public void fillBoxes() {
        TestSupport.preparePhoneAndDatabase();
        account = TestSupport.insertAccount(ACCOUNT_ADDRESS, "Y");
        // Minutes 5 down to 1 make the newest-first order May, Lunch, June, Old report, Draft;
        // results keep that order.
        may = mail("I", "Report May", "alice@example.com", "bob@example.com", "the numbers", 5);
        mail("I", "Lunch", "carol@example.com", "bob@example.com", "pizza", 4);
        june = mail("S", "Report June", "bob@example.com", "alice@example.com", "numbers too", 3);
        old = mail("T", "Old report", "alice@example.com", "dave@example.com", "stale", 2);
        mail("O", "Draft", "bob@example.com", "carol@example.com", "to do", 1);
    }

    /** The search form, started as the main Search tile (empty) or a list's context menu does. */
    Activity form(SendOptions condition) {
        // An empty SendOptions gives a blank form; a filled one presets it as a list's context
        // menu would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailQueryActivity.class);
        intent.putExtra("conditionModel", condition);
        return startActivity(MailQueryActivity.class, intent);
    }

    /** Fills receiver, sender, subject and body, picks a box, and runs the query. */
    ListActivity search(Activity form, String receiver, String sender, String subject, String body,
            int box) {
        ((EditText) form.findViewById(R.id.mailQuery_edit_receiver)).setText(receiver);
        ((EditText) form.findViewById(R.id.mailQuery_edit_sender)).setText(sender);
        ((EditText) form.findViewById(R.id.mailQuery_edit_subject)).setText(subject);
        ((EditText) form.findViewById(R.id.mailQuery_edit_content)).setText(body);
        ((Spinner) form.findViewById(R.id.mailQuery_spinner_target)).setSelection(box);
        // The setText calls overwrite every field, so reusing one form across searches leaves
        // nothing over from the previous one.
        return query(form);
    }

    ListActivity query(Activity form) {
        form.findViewById(R.id.btn_mailQuery_query).performClick();
        // The test starts the list itself from the intent the button produced, so the intent's
        // extras are what the list sees.
        Intent intent = shadowOf(form).getNextStartedActivity();
        ListActivity list = startActivity(MailListActivity.class, intent);
        // The first-rows check runs before waiting, against the list right after it starts.
        TestSupport.assertFirstRowsNoticed(list);
        awaitLoaded();
        return list;
    }

    /** The list loads on a worker thread behind a progress dialog. */
    static void awaitLoaded() {
        // Finishes only once the newest dialog is a ProgressDialog that is no longer showing;
        // while any other dialog is newest, it keeps waiting.
        TestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof ProgressDialog && !latest.isShowing();
        });
    }

    static List<String> subjects(ListActivity list) {
        List<String> s = new ArrayList<String>();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row item is a SendOptions whose label holds the mail subject.
            s.add(((SendOptions) adapter.getItem(i)).getLabel());
        }
        return s;
    }

    @Test
    public void eachCriterionAloneAndTwoTogetherFindExactlyTheMatches() {
        Activity f = form(new SendOptions());
        // Sender "alice" matches the Inbox and Trash mails; June is from bob, so it is left out.
        assertEquals(Arrays.asList("Report May", "Old report"), subjects(search(f, "", "alice", "", "", 0)));
        // "carol" as receiver finds only Draft; Lunch is from carol, not to her, and box 0
        // includes the "O" folder.
        assertEquals(Arrays.asList("Draft"), subjects(search(f, "carol", "", "", "", 0)));
        // The match ignores case and is by substring: "report" also finds "Old report".
        assertEquals(Arrays.asList("Report May", "Report June", "Old report"),
                subjects(search(f, "", "", "report", "", 0)));
        assertEquals(Arrays.asList("Report May", "Report June"), subjects(search(f, "", "", "", "numbers", 0)));
        assertEquals(Arrays.asList("Report June"), subjects(search(f, "", "", "", "", 4)));
        // Criteria combine with AND: only May has both sender alice and "may" in the subject.
        assertEquals(Arrays.asList("Report May"), subjects(search(f, "", "alice", "may", "", 0)));
        ListActivity list = search(f, "", "", "report", "", 3);
        assertEquals(Arrays.asList("Old report"), subjects(list));

        // the row shows subject, date and box; tapping it opens the mail view at that mail
        ListView lv = list.getListView();
        View row = list.getListAdapter().getView(0, null, lv);
        assertEquals("Old report", ((TextView) row.findViewById(R.id.mail_subject)).getText().toString());
        // The stored "2024-05-01 10:02:00" is shown as month-day and hour-minute, and the folder
        // code "T" is shown as "Trash".
        assertEquals("05-01 10:02", ((TextView) row.findViewById(R.id.mail_created_dt)).getText().toString());
        assertEquals("Trash", ((TextView) row.findViewById(R.id.mail_folder)).getText().toString());
        lv.performItemClick(row, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity view = startActivity(MailContentActivity.class, open);
        assertEquals("Old report", ((TextView) view.findViewById(R.id.mail_content_subject)).getText().toString());
        assertEquals("Account: " + ACCOUNT_ADDRESS,
                ((TextView) view.findViewById(R.id.mail_content_account_text)).getText().toString());
    }

    @Test
    public void aSearchFromAListsContextMenuStaysInThatBox() {
        SendOptions fromSentList = new SendOptions();
        // Group "S" and label "Report" set the box and the subject field.
        fromSentList.setGroup("S");
        fromSentList.setLabel("Report");
        Activity f = form(fromSentList);
        Spinner box = (Spinner) f.findViewById(R.id.mailQuery_spinner_target);
        assertEquals("Report", ((EditText) f.findViewById(R.id.mailQuery_edit_subject)).getText().toString());
        assertEquals("S", ((EmailAddress) box.getSelectedItem()).getName());
        // The box spinner is locked, so the search cannot leave the Sent box.
        assertFalse(box.isEnabled());
        assertEquals(Arrays.asList("Report June"), subjects(query(f)));
    }

    @Test
    public void clearResetsTheForm() {
        Activity f = form(new SendOptions());
        int[] fields = {R.id.mailQuery_edit_receiver, R.id.mailQuery_edit_sender,
                R.id.mailQuery_edit_subject, R.id.mailQuery_edit_content};
        for (int id : fields) {
            ((EditText) f.findViewById(id)).setText("x");
        }
        Spinner box = (Spinner) f.findViewById(R.id.mailQuery_spinner_target);
        // Index 3 is a non-default box, so the reset to 0 is visible.
        box.setSelection(3);
        f.findViewById(R.id.btn_mailQuery_clear).performClick();
        for (int id : fields) {
            assertEquals("", ((EditText) f.findViewById(id)).getText().toString());
        }
        assertEquals(0, box.getSelectedItemPosition());
        // The cancel button's id is spelled btn_mainQuery_cancel, unlike the other mailQuery ids.
        f.findViewById(R.id.btn_mainQuery_cancel).performClick();
        assertTrue(f.isFinishing());
    }

    @Test
    public void resultsPageInAsTheListScrollsEachOnce() {
        // Minutes 10 to 34 are later than every fixture, and only these 25 are sent to erin.
        for (int i = 0; i < 25; i++) {
            mail("S", "Bulk " + i, "bob@example.com", "erin@example.com", "n", 10 + i);
        }
        ListActivity list = search(form(new SendOptions()), "erin", "", "", "", 0);
        ListView lv = list.getListView();
        AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
        for (int i = 0; i < 4; i++) { // the fourth finds the end of the list
            // Reports the last row as visible and then goes idle, which is what asks the list for
            // its next page.
            scroll.onScroll(lv, 0, lv.getCount(), lv.getCount());
            scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        List<String> rows = subjects(list);
        assertEquals(25, rows.size());
        // The set size equals the row count, so no page was added twice; with the end reached, the
        // loading footer is gone.
        assertEquals(25, new java.util.HashSet<String>(rows).size());
        assertEquals(0, lv.getFooterViewsCount());

        shadowOf(lv).performItemClick(3);
        // Returning RESULT_OK from the opened mail reloads the list, which must come back with the
        // same 25 rows in the same order.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        awaitLoaded();
        assertEquals(rows, subjects(list));
    }

    @Test
    public void deleteSelectedRemovesJustThose() {
        ListActivity list = search(form(new SendOptions()), "", "", "report", "", 0);
        ListView lv = list.getListView();
        // Checks Report May (row 0) and Old report (row 2).
        list.getListAdapter().getView(0, null, lv).findViewById(R.id.selectedMail).performClick();
        list.getListAdapter().getView(2, null, lv).findViewById(R.id.selectedMail).performClick();
        // Row 2 is drawn into row 1's recycled view and still shows checked, so the selection is
        // kept by position, not in the view.
        View again = list.getListAdapter().getView(2, list.getListAdapter().getView(1, null, lv), lv);
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.selectedMail)).isChecked());
        // Menu item 1 deletes the checked mails once the dialog is confirmed, then reloads the
        // list.
        shadowOf(list).clickMenuItem(1);
        TestSupport.confirmLatestDialog();
        awaitLoaded();
        assertNull(DaoProvider.getMailDao().getMail(may));
        assertNull(DaoProvider.getMailDao().getMail(old));
        assertEquals(Arrays.asList("Report June"), subjects(list));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // countMails(0, "A") gives 3, the five fixtures less the two deleted.
        assertEquals(3, TestSupport.countMails(0, "A"));
    }
}
