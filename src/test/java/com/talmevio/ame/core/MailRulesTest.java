/*
 * Tests MailFetcher's receiving rules directly against GreenMail's POP3 server: skipping mails
 * already stored by UID, writing attachments to the directory set in the preferences within a size
 * limit, finding attachments in nested multiparts, and deleting fetched mails from the server when
 * copies are not kept. Each test delivers mail into the account's mailbox, sets preferences
 * through SharedPreferences, then calls fetch and checks the returned MailData list and the files
 * written.
 */
package com.talmevio.ame.core;

import static com.talmevio.ame.TestSupport.ACCOUNT_ADDRESS;
import static com.talmevio.ame.TestSupport.insertAccount;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.TestSupport.GreenMailRule;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.mail.MailFetcher;
import com.talmevio.ame.dao.DaoProvider;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under receiving: what a fetched mail becomes, which mails are fetched, where files go. */
@RunWith(RobolectricTestRunner.class)
public class MailRulesTest {
    /**
     * Gives each test its own folder for attachments, which is removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ACCOUNT_ADDRESS);
    private final Application app = RuntimeEnvironment.getApplication();

    private void setPref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    private ArrayList fetch(AccountConfig account) {
        // The account is passed both to the constructor and to fetchMessages. The raw list holds
        // MailData items.
        return new MailFetcher(account, account.isDebug(), app).fetchMessages(account);
    }

    @Test
    public void secondReceiveSkipsMailsWhoseUidIsStored() throws Exception {
        int id = insertAccount(ACCOUNT_ADDRESS, "N", greenMail);
        AccountConfig account = DaoProvider.getAccountDao().getAccount(id);
        TestSupport.deliverMail(greenMail, ACCOUNT_ADDRESS, "One", "body one");
        ArrayList first = fetch(account);
        assertEquals(1, first.size());
        assertEquals("<alice@example.com>", ((MailData) first.get(0)).getFrom());
        // Storing the first fetch records its UIDs, and the second fetch uses them to skip that
        // mail.
        DaoProvider.getMailDao().insertMails(first, id, true);

        TestSupport.deliverMail(greenMail, ACCOUNT_ADDRESS, "Two", "body two");
        ArrayList second = fetch(account);
        assertEquals(1, second.size());
        assertEquals("Two", ((MailData) second.get(0)).getSubject());
        assertEquals("body two", ((MailData) second.get(0)).getBody().trim());
    }

    @Test
    public void attachmentsAreWrittenToTheAttachmentDirUnlessOverTheSizeLimit() throws Exception {
        File dir = tmp.newFolder("att");
        setPref("pref_attachment_dir", dir.getPath());
        AccountConfig account = DaoProvider.getAccountDao().getAccount(insertAccount(ACCOUNT_ADDRESS, "N", greenMail));
        byte[] bytes = "attached bytes".getBytes("UTF-8");
        TestSupport.deliverMailWithAttachment(greenMail, ACCOUNT_ADDRESS, "Files", "see file", "note.txt", bytes);

        // With a limit of "0" the body is replaced by the invalid-attachment text and no file is
        // written.
        setPref("pref_attachment_size_limit", "0");
        MailData skipped = (MailData) fetch(account).get(0);
        assertEquals(app.getString(R.string.sync_attached_invalid), skipped.getBody());
        assertEquals(0, dir.list().length);

        // A limit of "3" accepts the 14-byte attachment, and the mail keeps its real body.
        setPref("pref_attachment_size_limit", "3");
        MailData mail = (MailData) fetch(account).get(0);
        assertEquals("see file", mail.getBody());
        Attachment att = (Attachment) mail.getAttachments().get(0);
        assertEquals("note.txt", att.getPath());
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "note.txt").toPath()));
        // getPath holds the file name and getName the path of the written file, which here is
        // dir/note.txt.
        assertArrayEquals(bytes, Files.readAllBytes(new File(att.getName()).toPath()));
    }

    @Test
    public void attachmentsInsideNestedPartsAreRecordedWithTheMail() throws Exception {
        setPref("pref_attachment_dir", tmp.newFolder("nested").getPath());
        AccountConfig account = DaoProvider.getAccountDao().getAccount(insertAccount(ACCOUNT_ADDRESS, "N", greenMail));
        MimeBodyPart text = new MimeBodyPart();
        text.setText("see file");
        MimeBodyPart file = new MimeBodyPart();
        file.setText("inner bytes");
        file.setFileName("inner.txt");
        file.setDisposition(Part.ATTACHMENT);
        // The file part sits inside a multipart that is itself inside the message's multipart, so
        // the fetcher must walk nested parts to record it.
        MimeBodyPart nested = new MimeBodyPart();
        nested.setContent(new MimeMultipart(text, file));
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress(TestSupport.SENDER_ADDRESS));
        message.setRecipients(Message.RecipientType.TO, ACCOUNT_ADDRESS);
        message.setSubject("Nested");
        message.setSentDate(new Date());
        message.setContent(new MimeMultipart(nested));
        message.saveChanges();
        greenMail.getUserManager().getUserByEmail(ACCOUNT_ADDRESS).deliver(message);

        MailData mail = (MailData) fetch(account).get(0);
        assertEquals("inner.txt", ((Attachment) mail.getAttachments().get(0)).getPath());
    }

    @Test
    public void withoutKeepOnServerOnlyFetchedMailsLeaveTheServer() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_keep_mail_copy", false).commit();
        // The attachment directory does not exist, which affects the mail that carries an
        // attachment.
        setPref("pref_attachment_dir", new File(tmp.getRoot(), "no/dir").getPath());
        AccountConfig account = DaoProvider.getAccountDao().getAccount(insertAccount(ACCOUNT_ADDRESS, "N", greenMail));
        GreenMailUser bob = greenMail.getUserManager().getUserByEmail(ACCOUNT_ADDRESS);
        bob.deliver(GreenMailUtil.newMimeMessage("Date: Mon, 1 Jan 2024 10:00:00 +0000\r\nSubject: Old\r\n\r\nold"));
        bob.deliver(GreenMailUtil.newMimeMessage("From: alice@example.com\r\nSubject: Undated\r\n\r\nno date"));
        TestSupport.deliverMailWithAttachment(greenMail, ACCOUNT_ADDRESS, "Files", "see file", "note.txt", new byte[1]);
        TestSupport.deliverMail(greenMail, ACCOUNT_ADDRESS, "New", "body");
        ArrayList mails = fetch(account);
        // Of the four mails delivered, two are fetched, the first being the undated one.
        assertEquals(2, mails.size());
        assertEquals("no date", ((MailData) mails.get(0)).getBody().trim());
        // Only the fetched mails are deleted from the server, so two messages remain.
        assertEquals(2, greenMail.getReceivedMessages().length);
    }
}
