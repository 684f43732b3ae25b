package com.talmevio.ame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.content.MailContentActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MailContentTest extends ViewTestSupport {

    /** Opens the mail view the way the Inbox, Sent or Trash list does. */
    Activity open(String folder, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailContentActivity.class);
        intent.putExtra("ACCOUNT_NAME", ADDRESS);
        if ("I".equals(folder)) {
            intent.putExtra("ACCOUNT_ID", account);
        }
        intent.putExtra("POSITION", position);
        intent.putExtra("MESSAGE_BOX_TYPE", folder);
        intent.putExtra("CONDITION", box(folder));
        Activity a = Robolectric.buildActivity(MailContentActivity.class, intent).setup().get();
        idle();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachFieldUnderItsLabelMovesWithTheArrowsAndMarksRead() {
        int older = mail("I", "Lunch", "carol@example.com", "bob@example.com", "", "", "see you", true, 1);
        int newer = mail("I", "Report", "alice@example.com", "bob@example.com", "cc@example.com",
                "bcc@example.com", "<b>Numbers</b> attached", false, 2, "q1.pdf", "q2.pdf");
        Activity a = open("I", 0);

        assertEquals("Inbox - Details", a.getTitle().toString());
        assertEquals("Account: " + ADDRESS, text(a, R.id.mail_content_account_text));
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
        assertEquals("Y", DaoProvider.getSecondaryDao().getMail(newer).getBody());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mail_content_mail_left).getVisibility());

        a.findViewById(R.id.mail_content_mail_right).performClick();
        assertEquals("2/2", text(a, R.id.mail_content_mail_position));
        assertEquals("carol@example.com", text(a, R.id.mail_content_sender));
        assertEquals("Lunch", text(a, R.id.mail_content_subject));
        assertEquals(View.GONE, a.findViewById(R.id.mail_content_layout_cc).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mail_content_attachlist).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mail_content_mail_right).getVisibility());
        a.findViewById(R.id.button_mail_content_reply).performClick();
        assertEquals(older, shadowOf(a).getNextStartedActivity().getIntExtra("MAIL_ID", -1));

        a.findViewById(R.id.mail_content_mail_left).performClick();
        assertEquals("1/2", text(a, R.id.mail_content_mail_position));
        assertEquals("Report", text(a, R.id.mail_content_subject));
    }

    @Test
    public void replyReplyAllForwardAndNewMailOpenTheComposer() {
        int id = mail("I", "Report", "alice@example.com", "bob@example.com", "", "", "body", true, 1);
        Activity a = open("I", 0);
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
        shadowOf(a).clickMenuItem(1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateNewMailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(account, intent.getIntExtra("ACCOUNT_ID", -1));
    }

    @Test
    public void deleteMovesAnInboxMailToTrashAndATrashMailAway() {
        int c = mail("I", "C", "c@example.com", "bob@example.com", "", "", "c", true, 1);
        int b = mail("I", "B", "b@example.com", "bob@example.com", "", "", "b", true, 2);
        int a1 = mail("I", "A", "a@example.com", "bob@example.com", "", "", "a", true, 3);
        Activity inbox = open("I", 0);

        shadowOf(inbox).clickMenuItem(2);
        assertEquals("Move the mail to the trash?", shadowOf(
                ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals("T", DaoProvider.getSecondaryDao().getMail(a1).getFolder());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("1/2", text(inbox, R.id.mail_content_mail_position));
        assertEquals("B", text(inbox, R.id.mail_content_subject));
        inbox.findViewById(R.id.button_mail_content_reply).performClick();
        assertEquals(b, shadowOf(inbox).getNextStartedActivity().getIntExtra("MAIL_ID", -1));

        Activity trash = open("T", 0);
        assertEquals("Trash - Details", trash.getTitle().toString());
        shadowOf(trash).clickMenuItem(2);
        assertEquals("Delete the mail for good? This cannot be undone.", shadowOf(
                ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertNull(DaoProvider.getSecondaryDao().getMail(a1));
        assertTrue(trash.isFinishing());
        assertEquals("I", DaoProvider.getSecondaryDao().getMail(c).getFolder());
    }
}
