/*
 * Drives the mail detail screen the way a folder list opens it, with the account, the folder code,
 * a position and the folder's mail list. The tests check four things: the fields and arrows, the
 * intents the reply, forward and new-mail actions start, and the delete path, which differs for
 * Inbox and Trash and depends on the pref_delete_confirm preference. Each test starts from
 * preparePhoneAndDatabase and one fresh account, and builds the mails it needs before calling
 * open.
 */
package com.talmevio.ame.view;

import static com.talmevio.ame.TestSupport.ACCOUNT_ADDRESS;
import static com.talmevio.ame.TestSupport.confirmLatestDialog;
import static com.talmevio.ame.TestSupport.insertMail;
import static com.talmevio.ame.TestSupport.latestDialog;
import static com.talmevio.ame.TestSupport.messageOf;
import static com.talmevio.ame.TestSupport.newMail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.content.MailContentActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MailContentTest {
    /**
     * Id returned by insertAccount; every inserted mail and every expected ACCOUNT_ID extra is
     * compared against it.
     */
    private int account;

    @Before
    public void storeAccount() {
        TestSupport.preparePhoneAndDatabase();
        account = TestSupport.insertAccount(ACCOUNT_ADDRESS, "Y");
    }

    /** A read Inbox mail to ACCOUNT_ADDRESS; minute orders them, newest first. */
    private MailData inboxMail(String subject, String from, int minute) {
        // The minute goes into the timestamp, so minute 2 gives "2024-05-01 10:02:00" and is
        // listed ahead of minute 1.
        MailData mail = newMail(account, "I", subject, true, String.format("2024-05-01 10:%02d:00", minute));
        mail.setFrom(from);
        return mail;
    }

    /** Opens the mail view the way the Inbox, Sent or Trash list does. */
    Activity open(String folder, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailContentActivity.class);
        intent.putExtra("ACCOUNT_NAME", ACCOUNT_ADDRESS);
        // Only the Inbox path passes ACCOUNT_ID; Sent and Trash views get the account name alone,
        // as the lists send them.
        if ("I".equals(folder)) {
            intent.putExtra("ACCOUNT_ID", account);
        }
        intent.putExtra("POSITION", position);
        intent.putExtra("MESSAGE_BOX_TYPE", folder);
        // CONDITION carries the folder's mails as mailsOf returns them; POSITION indexes into that
        // list, with 0 being the newest.
        intent.putExtra("CONDITION", TestSupport.mailsOf(account, folder));
        return TestSupport.startActivity(MailContentActivity.class, intent);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, which makes a wrong id fail loudly.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachFieldUnderItsLabelMovesWithTheArrowsAndMarksRead() {
        // Minute 1 against minute 2 puts Report at position 0 ("1/2") and Lunch at position 1
        // ("2/2").
        int older = insertMail(inboxMail("Lunch", "carol@example.com", 1));
        MailData report = inboxMail("Report", "alice@example.com", 2);
        report.setCc("cc@example.com");
        report.setBcc("bcc@example.com");
        report.setBody("<b>Numbers</b> attached");
        report.setEncrypted(false); // unread
        // The two attachments are what make the attachment list's adapter count 2 below.
        int newer = insertMail(report, TestSupport.attachment("q1.pdf"), TestSupport.attachment("q2.pdf"));
        Activity a = open("I", 0);

        assertEquals("Inbox - Details", a.getTitle().toString());
        assertEquals("Account: " + ACCOUNT_ADDRESS, text(a, R.id.mail_content_account_text));
        assertEquals("1/2", text(a, R.id.mail_content_mail_position));
        assertEquals("From", text(a, R.id.mail_content_title_sender));
        assertEquals("alice@example.com", text(a, R.id.mail_content_sender));
        assertEquals("To", text(a, R.id.mail_content_title_receiver));
        assertEquals("bob@example.com", text(a, R.id.mail_content_receiver));
        assertEquals("Cc", text(a, R.id.mail_content_title_cc));
        assertEquals("cc@example.com", text(a, R.id.mail_content_cc));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mail_content_layout_cc).getVisibility());
        assertEquals("Bcc", text(a, R.id.mail_content_title_bcc));
        assertEquals("bcc@example.com", text(a, R.id.mail_content_bcc));
        assertEquals("Subject", text(a, R.id.mail_content_title_subject));
        assertEquals("Report", text(a, R.id.mail_content_subject));
        assertEquals("<b>Numbers</b> attached", shadowOf((WebView) a.findViewById(R.id.mail_content_content))
                .getLastLoadDataWithBaseURL().data);
        assertEquals(2, ((ListView) a.findViewById(R.id.mail_content_attachlist)).getAdapter().getCount());
        // After the mail is shown, the stored mail's getBody reads "Y", which is the "marks read"
        // part of the test name.
        assertEquals("Y", DaoProvider.getMailDao().getMail(newer).getBody());
        // On the first mail the left arrow is INVISIBLE rather than GONE, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mail_content_mail_left).getVisibility());

        a.findViewById(R.id.mail_content_mail_right).performClick();
        assertEquals("2/2", text(a, R.id.mail_content_mail_position));
        assertEquals("carol@example.com", text(a, R.id.mail_content_sender));
        assertEquals("Lunch", text(a, R.id.mail_content_subject));
        // Lunch has no Cc and no attachments, so both of those areas collapse to GONE instead of
        // showing empty.
        assertEquals(View.GONE, a.findViewById(R.id.mail_content_layout_cc).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mail_content_attachlist).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mail_content_mail_right).getVisibility());
        // Reply now carries the Lunch mail's id, proving the screen's current mail follows the
        // arrows.
        a.findViewById(R.id.button_mail_content_reply).performClick();
        assertEquals(older, shadowOf(a).getNextStartedActivity().getIntExtra("MAIL_ID", -1));

        a.findViewById(R.id.mail_content_mail_left).performClick();
        assertEquals("1/2", text(a, R.id.mail_content_mail_position));
        assertEquals("Report", text(a, R.id.mail_content_subject));
    }

    @Test
    public void replyReplyAllForwardAndNewMailOpenTheComposer() {
        int id = insertMail(inboxMail("Report", "alice@example.com", 1));
        Activity a = open("I", 0);
        // ops[i] pairs with buttons[i]; every button must send the same mail, folder and account,
        // with only EMAIL_OPERATION differing.
        String[] ops = {"reply", "reply_all", "forward"};
        int[] buttons = {R.id.button_mail_content_reply, R.id.button_mail_content_reply_all,
                R.id.button_mail_content_forward};
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(CreateNewMailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(id, intent.getIntExtra("MAIL_ID", -1));
            assertEquals("I", intent.getStringExtra("FROM_MAILBOX"));
            assertEquals(ops[i], intent.getStringExtra("EMAIL_OPERATION"));
            assertEquals(account, intent.getIntExtra("ACCOUNT_ID", -1));
        }
        // Menu item 1 starts a blank composer, so only the account is checked.
        shadowOf(a).clickMenuItem(1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateNewMailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(account, intent.getIntExtra("ACCOUNT_ID", -1));
    }

    @Test
    public void deleteMovesAnInboxMailToTrashAndATrashMailAwayAskingOnlyWhenSet() {
        // A has the latest minute, so it sits at position 0 and is the one deleted first.
        int c = insertMail(inboxMail("C", "c@example.com", 1));
        int b = insertMail(inboxMail("B", "b@example.com", 2));
        int a1 = insertMail(inboxMail("A", "a@example.com", 3));
        Activity inbox = open("I", 0);

        // Menu item 2 is delete; with the default preference it asks first, and the message for an
        // Inbox mail talks about moving it to Trash.
        shadowOf(inbox).clickMenuItem(2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_confirm_msg_mail_to_trashbox),
                messageOf(latestDialog()));
        confirmLatestDialog();
        assertEquals("T", DaoProvider.getMailDao().getMail(a1).getFolder());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // The screen stays open; the list shrinks from three mails to two and shows B, which took
        // A's position.
        assertEquals("1/2", text(inbox, R.id.mail_content_mail_position));
        assertEquals("B", text(inbox, R.id.mail_content_subject));
        inbox.findViewById(R.id.button_mail_content_reply).performClick();
        assertEquals(b, shadowOf(inbox).getNextStartedActivity().getIntExtra("MAIL_ID", -1));

        // Trash now holds only A, so position 0 is A.
        Activity trash = open("T", 0);
        assertEquals("Trash - Details", trash.getTitle().toString());
        shadowOf(trash).clickMenuItem(2);
        assertEquals("Delete the mail for good? This cannot be undone.", messageOf(latestDialog()));
        // Confirming in Trash removes the row from the database and closes the screen, unlike the
        // Inbox move, which kept it open.
        confirmLatestDialog();
        assertNull(DaoProvider.getMailDao().getMail(a1));
        assertTrue(trash.isFinishing());
        // C was never touched by either delete.
        assertEquals("I", DaoProvider.getMailDao().getMail(c).getFolder());

        // With pref_delete_confirm false, delete acts without a dialog; the new Inbox view's first
        // mail is B, which moves straight to Trash.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_delete_confirm", false).commit();
        shadowOf(open("I", 0)).clickMenuItem(2);
        assertEquals("T", DaoProvider.getMailDao().getMail(b).getFolder());
    }
}
