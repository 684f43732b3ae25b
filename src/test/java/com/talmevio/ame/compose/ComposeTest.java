/*
 * Drives the mail composer and its file browser under Robolectric, with a GreenMail server
 * receiving what the app sends over SMTP. Most tests follow one path: insert an account, open
 * CreateNewMailActivity through compose with the extras a caller would pass, fill fields with
 * type, click a button, then check either GreenMail's received messages or the stored rows listed
 * by folder code ("O" for the Outbox, "S" for Sent, "I" for the Inbox). Dialogs are awaited by
 * their message text and answered with press, so each step must wait for the dialog the previous
 * click raised before it goes on.
 */
package com.talmevio.ame.compose;

import static com.talmevio.ame.TestSupport.ACCOUNT_ADDRESS;
import static com.talmevio.ame.TestSupport.idleMainLooper;
import static com.talmevio.ame.TestSupport.latestDialog;
import static com.talmevio.ame.TestSupport.press;
import static com.talmevio.ame.TestSupport.startActivity;
import static com.talmevio.ame.TestSupport.waitFor;
import static com.talmevio.ame.TestSupport.waitForDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.TestSupport.GreenMailRule;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.mail.MailSender;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.util.MailSessions;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.MailSummary;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.newmail.BrowseFileActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Compose, attach, send, Outbox drafts, replies and the file browser, against GreenMail SMTP. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * Runs a GreenMail server for ACCOUNT_ADDRESS around each test, so every test starts with an
     * empty set of received messages.
     */
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ACCOUNT_ADDRESS);

    private int addAccount() {
        // The "N" flag is the one that AutoReceiveTest.noAutoSyncAccountStartsNothing shows starts
        // no auto-receive service at boot, so these tests get no polling in the background.
        return TestSupport.insertAccount(ACCOUNT_ADDRESS, "N", greenMail);
    }

    private static CreateNewMailActivity compose(Intent intent) {
        // The component is set here so that callers can pass a bare Intent holding only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), CreateNewMailActivity.class);
        return startActivity(CreateNewMailActivity.class, intent);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Reads the field as shown. A view id missing from the layout ends in a
        // NullPointerException, which fails the test.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<Integer> mailIds(String folder) {
        return TestSupport.mailIds(0, folder);
    }

    private void awaitMails(int count) {
        // Polls until GreenMail holds at least count messages. Using >= means a late extra message
        // never stalls the wait.
        waitFor(() -> greenMail.getReceivedMessages().length >= count);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static File sdFile(String path, int size) throws Exception {
        // The path is relative to the external storage root, which is where BrowseFileActivity
        // lists files from, so sdFile("docs/big.bin", n) appears in the folder "docs".
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Creates any missing folders, so nested paths such as "gone/x" work on a fresh storage
        // root.
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        byte[] bytes = new byte[size];
        // Fills the file with a repeating 'a'..'z' pattern: byte 0 is 'a', byte 25 is 'z' and byte
        // 27 is 'b'. The content can then be compared byte for byte after sending.
        for (int i = 0; i < size; i++) bytes[i] = (byte) ('a' + i % 26);
        out.write(bytes);
        out.close();
        return f;
    }

    /**
     * Returns the position of the first listed File with this exact name. The list items must be
     * File objects.
     */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((File) list.getItemAtPosition(i)).getName().equals(name)) return i;
        }
        // Throws when no row matches, so a file the browser failed to list fails the test at this
        // point.
        throw new AssertionError(name + " not listed");
    }

    /** Send with Cc and an attachment picked in the file browser; keep the copy in Sent. */
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void sendsMailWithCcAndAttachmentAndKeepsSentCopy() throws Exception {
        // Creates the 300-byte notes.txt before the browser opens, so it is already in the listing
        // when the browser reads the storage root.
        int accountId = addAccount();
        File notes = sdFile("notes.txt", 300);
        Intent intent = new Intent();
        intent.putExtra("ACCOUNT_ID", accountId);
        CreateNewMailActivity a = compose(intent);
        // The qualifier gives a small screen, and this checks that the body field still gets
        // height there.
        assertTrue(a.findViewById(R.id.edit_new_mail_content).getHeight() > 0);
        type(a, R.id.edit_new_mail_receivers, "carol@example.com");
        // Menu item 1 is clicked before the Cc field is typed into, as the user would do it.
        shadowOf(a).clickMenuItem(1);
        type(a, R.id.edit_new_mail_cc, "dave@example.com");
        type(a, R.id.edit_new_mail_subject, "Report");
        type(a, R.id.edit_new_mail_content, "Numbers attached.");

        shadowOf(a).clickMenuItem(2);
        // Takes the browse request the attach item started, and starts the browser with that same
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        final BrowseFileActivity b = startActivity(BrowseFileActivity.class, pick.intent);
        // The browser fills its list asynchronously, so the test waits until at least one row is
        // listed before it searches for the file.
        waitFor(() -> b.getListView().getCount() > 0);
        shadowOf(b.getListView()).performItemClick(row(b.getListView(), "notes.txt"));
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // The result is delivered twice to show that picking the same file twice lists it twice:
        // the adapter count becomes 2.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(b).getResultIntent());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(b).getResultIntent());
        ListView attached = (ListView) a.findViewById(R.id.new_mail_attachlist);
        assertEquals(2, attached.getAdapter().getCount());
        android.view.View second = attached.getAdapter().getView(1, null, attached);
        assertEquals("notes.txt", ((TextView) second.findViewById(R.id.attach_name)).getText().toString());
        // Deleting the second row must remove only that row, which leaves one attachment to send.
        second.findViewById(R.id.delete_img).performClick();
        assertEquals(1, attached.getAdapter().getCount());

        a.findViewById(R.id.new_mail_button_send).performClick();
        // GreenMail stores one copy per recipient, so To plus Cc gives two messages. Index 0 is
        // then checked.
        awaitMails(2);
        MimeMessage m = greenMail.getReceivedMessages()[0];
        assertEquals("Report", m.getSubject());
        assertEquals("carol@example.com", m.getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("dave@example.com", m.getRecipients(Message.RecipientType.CC)[0].toString());
        MimeMultipart parts = (MimeMultipart) m.getContent();
        // Part 0 carries the typed body and part 1 the file. This order is what the sender
        // produces for one attachment.
        assertEquals("Numbers attached.", parts.getBodyPart(0).getContent());
        assertEquals("notes.txt", parts.getBodyPart(1).getFileName());
        assertArrayEquals(java.nio.file.Files.readAllBytes(notes.toPath()),
                parts.getBodyPart(1).getInputStream().readAllBytes());

        // The success dialog comes only after the send completes. Its positive button closes the
        // composer.
        press(waitForDialog(str(R.string.msg_new_mail_send_mail_success)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        // A successful send stores exactly one copy in the Sent folder, and that copy keeps the
        // single attachment left after the deletion.
        List<Integer> sent = mailIds("S");
        assertEquals(1, sent.size());
        MailSummary copy = DaoProvider.getMailDao().getMail(sent.get(0));
        assertEquals("Report", copy.getBcc());
        assertEquals("carol@example.com", copy.getFrom());
        assertEquals(1, copy.getAttachments().size());
    }

    /** Save to the Outbox, reopen it from there, save again (same row), then edit and send: it moves to Sent as sent. */
    @Test
    public void outboxDraftIsUpdatedAndMovesToSentWhenSent() throws Exception {
        int accountId = addAccount();
        // No ACCOUNT_ID extra is given, and the composer still saves, with the account that was
        // inserted.
        final CreateNewMailActivity a = compose(new Intent());
        type(a, R.id.edit_new_mail_receivers, "carol@example.com");
        shadowOf(a).clickMenuItem(1);
        type(a, R.id.edit_new_mail_cc, "dave@example.com");
        type(a, R.id.edit_new_mail_subject, "Draft");
        type(a, R.id.edit_new_mail_content, "first");
        a.findViewById(R.id.new_mail_button_save).performClick();
        // Saving finishes the activity once the row is written, so the Outbox is read only after
        // that.
        waitFor(() -> a.isFinishing());
        List<Integer> outbox = mailIds("O");
        assertEquals(1, outbox.size());
        int id = outbox.get(0);

        Intent edit = new Intent();
        edit.putExtra("MAIL_ID", id);
        // FROM_MAILBOX "O" together with MAIL_ID opens the stored draft for editing instead of as
        // a new mail.
        edit.putExtra("FROM_MAILBOX", "O");
        edit.putExtra("ACCOUNT_ID", accountId);
        final CreateNewMailActivity e = compose(edit);
        assertEquals("carol@example.com", text(e, R.id.edit_new_mail_receivers));
        // The stored Cc comes back with a separator added, so the comma and spaces are stripped
        // before the compare.
        assertEquals("dave@example.com", text(e, R.id.edit_new_mail_cc).replace(",", "").trim());
        assertEquals("first", text(e, R.id.edit_new_mail_content));
        type(e, R.id.edit_new_mail_subject, "Draft 2");
        e.findViewById(R.id.new_mail_button_save).performClick();
        waitFor(() -> e.isFinishing());
        // A second save must update the same row: the Outbox still holds exactly the original id.
        assertEquals(Arrays.asList(id), mailIds("O"));
        assertEquals("Draft 2", DaoProvider.getMailDao().getMail(id).getBcc());

        // The same edit intent reopens the draft, whose stored state is now the text saved as
        // "Draft 2".
        CreateNewMailActivity s = compose(edit);
        type(s, R.id.edit_new_mail_subject, "Version 2");
        type(s, R.id.edit_new_mail_content, "second text");
        s.findViewById(R.id.new_mail_button_send).performClick();
        awaitMails(2);
        assertEquals("Version 2", greenMail.getReceivedMessages()[0].getSubject());
        press(waitForDialog(str(R.string.msg_new_mail_send_mail_success)), DialogInterface.BUTTON_POSITIVE);
        // After sending, the draft leaves the Outbox and keeps its id in the Sent folder, so no
        // duplicate row is created.
        assertTrue(mailIds("O").isEmpty());
        assertEquals(Arrays.asList(id), mailIds("S"));
        MailSummary sent = DaoProvider.getMailDao().getMail(id);
        assertEquals("Version 2", sent.getBcc());
        assertEquals("second text", sent.getSentDate().trim());
    }

    /** Saving an Outbox draft again keeps each of its attachments as it was. */
    @Test
    public void outboxDraftSavedAgainKeepsEachAttachment() throws Exception {
        int accountId = addAccount();
        // Inserts an Outbox mail with two attachments, which are stored under /sdcard/ as the
        // later assertions show.
        int id = TestSupport.insertMail(TestSupport.newMail(accountId, "O", "Two files", false, "2024-01-02 03:04:05"),
                TestSupport.attachment("a.txt"), TestSupport.attachment("b.txt"));
        Intent edit = new Intent().putExtra("MAIL_ID", id).putExtra("FROM_MAILBOX", "O").putExtra("ACCOUNT_ID", accountId);
        final CreateNewMailActivity e = compose(edit);
        // Saves without any edit. This checks that the reload and save round trip keeps both
        // attachment rows and their order.
        e.findViewById(R.id.new_mail_button_save).performClick();
        waitFor(() -> e.isFinishing());
        List stored = DaoProvider.getMailDao().getMail(id).getAttachments();
        assertEquals(2, stored.size());
        assertEquals("/sdcard/a.txt", ((Attachment) stored.get(0)).getName());
        assertEquals("/sdcard/b.txt", ((Attachment) stored.get(1)).getName());
    }

    /** No network: its dialog, nothing sent. A failed send keeps the mail in the Outbox. */
    @Test
    public void noNetworkAndFailedSendKeepTheMail() throws Exception {
        int accountId = addAccount();
        CreateNewMailActivity a = compose(new Intent());
        type(a, R.id.edit_new_mail_receivers, "carol@example.com");
        type(a, R.id.edit_new_mail_subject, "Later");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                a.getBaseContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Keeps the current network, so it can be restored for the failed-send half of this test.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // Reporting no active network makes the send click show the network-unavailable dialog.
        // The composer stays open and nothing is stored.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.new_mail_button_send).performClick();
        press(waitForDialog(str(R.string.common_network_unavailable)), DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the server stopped the SMTP connection fails. The failed dialog then closes the
        // composer, and the mail stays in the Outbox.
        greenMail.stop();
        a.findViewById(R.id.new_mail_button_send).performClick();
        press(waitForDialog(str(R.string.msg_new_mail_send_mail_failed)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertEquals("Later", DaoProvider.getMailDao().getMail(mailIds("O").get(0)).getBcc());

        CreateNewMailActivity b = compose(new Intent()); // its account removed meanwhile: sending throws
        type(b, R.id.edit_new_mail_receivers, "carol@example.com");
        // The account is deleted after the composer has loaded it, so sending throws. That must
        // still end in the failed dialog, not a crash.
        DaoProvider.getAccountDao().deleteAccount(accountId);
        b.findViewById(R.id.new_mail_button_send).performClick();
        waitForDialog(str(R.string.msg_new_mail_send_mail_failed));
    }

    /** A stored draft with an attachment, rotated: the attachment list shown is the one a removal changes. */
    @Test
    public void rotatedDraftShowsTheAttachmentsItChanges() throws Exception {
        int accountId = addAccount();
        int id = TestSupport.insertMail(TestSupport.newMail(accountId, "O", "Draft", false, "2024-05-01 12:00:00"),
                TestSupport.attachment("q1.pdf"));
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateNewMailActivity.class);
        edit.putExtra("MAIL_ID", id);
        edit.putExtra("FROM_MAILBOX", "O");
        // setup() followed by recreate() runs the full lifecycle and then a configuration change
        // such as a rotation. c.get() returns the new instance.
        org.robolectric.android.controller.ActivityController<CreateNewMailActivity> c =
                org.robolectric.Robolectric.buildActivity(CreateNewMailActivity.class, edit).setup().recreate();
        ListView list = (ListView) c.get().findViewById(R.id.new_mail_attachlist);
        assertEquals(1, list.getAdapter().getCount());
        // Removing through the recreated activity must empty the list that this activity shows.
        // This proves the visible list and the changed data are the same.
        c.get().removeAttachment(0);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Leaving with text asks: Cancel stays, Yes saves to the Outbox and leaves, No just leaves. */
    @Test
    public void leavingWithTextAsksToSave() throws Exception {
        addAccount();
        final CreateNewMailActivity a = compose(new Intent());
        type(a, R.id.edit_new_mail_receivers, "carol@example.com");
        type(a, R.id.edit_new_mail_content, "unsaved");
        // Cancel with text typed asks first. BUTTON_NEGATIVE is Cancel and keeps the composer
        // open.
        a.findViewById(R.id.new_mail_button_cancel).performClick();
        press(waitForDialog(str(R.string.msg_new_mail_cancel_confirm)), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.findViewById(R.id.new_mail_button_cancel).performClick();
        press(waitForDialog(str(R.string.msg_new_mail_cancel_confirm)), DialogInterface.BUTTON_POSITIVE);
        // Saving on Yes runs before the dialog goes away, so the test waits for the dismissal
        // before it checks the Outbox.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.isFinishing());
        assertEquals(1, mailIds("O").size());

        CreateNewMailActivity b = compose(new Intent());
        type(b, R.id.edit_new_mail_receivers, "carol@example.com");
        // The Back key leads to the same confirm dialog as the cancel button.
        b.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_BACK));
        // BUTTON_NEUTRAL is No: the composer closes without saving, so the Outbox still holds only
        // the first draft.
        press(waitForDialog(str(R.string.msg_new_mail_cancel_confirm)), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(b.isFinishing());
        assertEquals(1, mailIds("O").size());
    }

    /** An empty or malformed receiver shows its message on the field and nothing is sent. */
    @Test
    public void badReceiverSendsNothing() throws Exception {
        addAccount();
        CreateNewMailActivity a = compose(new Intent());
        type(a, R.id.edit_new_mail_subject, "Hello");
        // With the To field empty, the error is set on that field and no send is attempted.
        a.findViewById(R.id.new_mail_button_send).performClick();
        TextView to = (TextView) a.findViewById(R.id.edit_new_mail_receivers);
        assertEquals(str(R.string.error_msg_new_mail_empty_receiver), to.getError().toString());
        // A text without an "@" gets the address-format error instead of the empty-receiver one.
        type(a, R.id.edit_new_mail_receivers, "carol-at-example");
        a.findViewById(R.id.new_mail_button_send).performClick();
        assertEquals(str(R.string.error_msg_account_email_addr), to.getError().toString());
        // Gives any background send time to reach GreenMail before zero received messages is
        // asserted.
        Thread.sleep(300);
        idleMainLooper();
        assertEquals(0, greenMail.getReceivedMessages().length);
        assertFalse(a.isFinishing());
    }

    /** Folders open and Up returns; a file over the size setting is refused; Cancel gives nothing. */
    @Test
    public void fileBrowserRefusesOversizedFile() throws Exception {
        // A limit of "1" refuses the file of 1024 * 1024 + 1 bytes, which is one byte over 1 MiB.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_attachment_size_limit", "1").commit();
        sdFile("docs/big.bin", 1024 * 1024 + 1);
        // The folder "gone" is created with one file in it, so that it is listed, and both are
        // deleted later.
        File gone = sdFile("gone/x", 1).getParentFile();
        final BrowseFileActivity b = startActivity(BrowseFileActivity.class, new Intent());
        final ListView list = b.getListView();
        waitFor(() -> list.getCount() > 0);
        TextView up = (TextView) b.findViewById(R.id.add_attached_button_return);
        // Up is disabled at the storage root and enabled once a subfolder is open.
        assertFalse(up.isEnabled());
        shadowOf(list).performItemClick(row(list, "docs"));
        idleMainLooper();
        assertTrue(up.isEnabled());
        shadowOf(list).performItemClick(row(list, "big.bin"));
        // Picking a file over the limit shows the size dialog and does not finish the browser, so
        // no result is returned.
        waitForDialog(str(R.string.msg_new_mail_attached_size_inavailable));
        assertFalse(b.isFinishing());
        up.performClick();
        idleMainLooper();
        // After Up the root listing is back, and row fails unless "docs" is listed again.
        row(list, "docs");
        assertFalse(up.isEnabled());
        new File(gone, "x").delete();
        // Deleting the folder after it was listed makes opening it fail. The list then shows zero
        // rows rather than an error.
        gone.delete(); // a folder that can no longer be listed shows as empty
        shadowOf(list).performItemClick(row(list, "gone"));
        idleMainLooper();
        assertEquals(0, list.getCount());
        b.findViewById(R.id.add_attached_button_cancel).performClick();
        assertTrue(b.isFinishing());
        // Cancel finishes with RESULT_CANCELED, so the composer adds nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }

    /** Reply, reply-all and forward of an Inbox mail, opened as the mail view opens them. */
    @Test
    public void replyReplyAllAndForwardFillTheirFields() throws Exception {
        int accountId = addAccount();
        // The "I" folder code marks this as an Inbox mail. From, To and Cc are given in the
        // angle-bracket form the reply fields must parse.
        MailData mail = TestSupport.newMail(accountId, "I", "Lunch", false, "2024-05-01 12:00:00");
        mail.setFrom("Alice<alice@example.com>");
        mail.setTo("<bob@example.com>,<carol@example.com>");
        mail.setCc("<dave@example.com>");
        mail.setBcc("");
        mail.setBody("See you at noon");
        int id = TestSupport.insertMail(mail);

        String[][] expect = {
                { "reply", "alice@example.com,", "Re: Lunch", "I" },
                { "reply_all", "alice@example.com,carol@example.com,", "Re: Lunch", "T" },
                { "forward", "", "Fw: Lunch", "" } }; // from the Inbox, the Trash and search results
        for (String[] c : expect) {
            Intent intent = new Intent();
            intent.putExtra("MAIL_ID", id);
            intent.putExtra("FROM_MAILBOX", c[3]);
            intent.putExtra("EMAIL_OPERATION", c[0]);
            intent.putExtra("ACCOUNT_ID", accountId);
            CreateNewMailActivity a = compose(intent);
            // The operation name is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], text(a, R.id.edit_new_mail_receivers));
            assertEquals(c[0], c[2], text(a, R.id.edit_new_mail_subject));
            String body = text(a, R.id.edit_new_mail_content);
            assertTrue(c[0], body.contains("See you at noon"));
            // Replies quote the original under the original-mail title. A forward carries the body
            // without that title.
            assertEquals(c[0], !"forward".equals(c[0]),
                    body.contains(str(R.string.original_mail_content_title)));
            if (!"forward".equals(c[0])) {
                // Both replies copy the original Cc. Forward is skipped because its Cc is not
                // checked.
                assertEquals("dave@example.com,", text(a, R.id.edit_new_mail_cc));
            }
        }
    }

    /** A mailto: link from another app (a cold process) resolves to the composer: To is filled. */
    @Test
    public void mailtoLinkFillsTo() throws Exception {
        addAccount();
        // Clearing the static DatabaseManager.helper through reflection acts like a fresh process
        // in which the database was never opened, so the composer must open it itself.
        java.lang.reflect.Field helper = DatabaseManager.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
        Intent link = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:carol@example.com"));
        // The mailto link must resolve to the composer through the manifest's intent filters.
        assertEquals(CreateNewMailActivity.class.getName(), TestSupport.resolveActivity(link));
        CreateNewMailActivity a = startActivity(CreateNewMailActivity.class, link);
        assertEquals("carol@example.com", text(a, R.id.edit_new_mail_receivers));
        // Exactly the one inserted account is offered. With no dialog shown, the account is not
        // reported as missing.
        assertEquals(1, ((android.widget.Spinner) a.findViewById(R.id.new_mail_send_account)).getCount());
        assertEquals(null, latestDialog());
    }

    /** One sender, after its login test, sends a plain mail and then an HTML one, each with only its own body; an SSL session is per account. */
    @Test
    public void senderSendsAgainAfterLoginTest() throws Exception {
        AccountConfig account = DaoProvider.getAccountDao().getAccount(addAccount());
        MailSender sender = new MailSender(account, false);
        // A login test is run first, and the same sender object must still send afterwards.
        assertTrue(sender.testConnection());
        MailData mail = new MailData();
        mail.setFrom(ACCOUNT_ADDRESS);
        mail.setTo("carol@example.com");
        mail.setBody("first");
        assertTrue(sender.send(mail, false));
        mail.setBody("<b>second</b>");
        // The HTML send is a single-part multipart at index 1, so none of the first body is
        // carried over into it.
        assertTrue(sender.send(mail, true));
        MimeMultipart second = (MimeMultipart) greenMail.getReceivedMessages()[1].getContent();
        assertEquals(1, second.getCount());
        assertTrue(second.getBodyPart(0).isMimeType("text/html"));
        AccountConfig other = new AccountConfig();
        other.setSignature("smtp.other.example");
        // A session is created for the first account first, so the next call must build a new
        // session with the other host instead of reusing this one.
        MailSessions.createSslSmtpSession(account);
        assertEquals("smtp.other.example", MailSessions.createSslSmtpSession(other).getProperty("mail.smtp.host"));
    }

    /** With no account the composer offers the account settings and closes. */
    @Test
    public void noAccountLeadsToAccountSettings() throws Exception {
        // With no account inserted, the composer opens straight to the no-account dialog.
        CreateNewMailActivity a = compose(new Intent());
        press(waitForDialog(str(R.string.new_mail_no_account_existed)), DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("action_account_settings", next.getAction());
        // ACCOUNT_ID -1 is the value the settings intent carries here. The default of 0 tells an
        // absent extra apart from it.
        assertEquals(-1, next.getIntExtra("ACCOUNT_ID", 0));
        assertTrue(a.isFinishing());
    }
}
