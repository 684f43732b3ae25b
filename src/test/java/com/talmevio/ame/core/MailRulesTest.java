package com.talmevio.ame.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.talmevio.ame.R;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.common.model.SenderProfile;
import com.talmevio.ame.common.mail.MailFetcher;
import com.talmevio.ame.common.mail.MailSender;
import com.talmevio.ame.common.util.MailSessions;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.dao.MailDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under receiving, sending and the mail store. */
@RunWith(RobolectricTestRunner.class)
public class MailRulesTest extends CoreTestSupport {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void setPref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    private ArrayList fetch(AccountConfig account) {
        return new MailFetcher(account, account.isDebug(), app).fetchMessages(account);
    }

    @Test
    public void secondReceiveSkipsMailsWhoseUidIsStored() throws Exception {
        int id = insertAccount("N", 15, "MI");
        AccountConfig account = DaoProvider.getAccountDao().getAccount(id);
        deliver("One", "body one", null, null);
        ArrayList first = fetch(account);
        assertEquals(1, first.size());
        assertEquals("<alice@example.com>", ((MailData) first.get(0)).getFrom());
        DaoProvider.getSecondaryDao().insertMails(first, id, true);

        deliver("Two", "body two", null, null);
        ArrayList second = fetch(account);
        assertEquals(1, second.size());
        assertEquals("Two", ((MailData) second.get(0)).getSubject());
        assertEquals("body two", ((MailData) second.get(0)).getBody().trim());
    }

    @Test
    public void attachmentsAreWrittenToTheAttachmentDirUnlessOverTheSizeLimit() throws Exception {
        File dir = tmp.newFolder("att");
        setPref("pref_attachment_dir", dir.getPath());
        int id = insertAccount("N", 15, "MI");
        AccountConfig account = DaoProvider.getAccountDao().getAccount(id);
        byte[] bytes = "attached bytes".getBytes("UTF-8");
        deliver("Files", "see file", "note.txt", bytes);

        setPref("pref_attachment_size_limit", "0");
        MailData skipped = (MailData) fetch(account).get(0);
        assertEquals(app.getString(R.string.sync_attached_invalid), skipped.getBody());
        assertEquals(0, dir.list().length);

        setPref("pref_attachment_size_limit", "3");
        MailData mail = (MailData) fetch(account).get(0);
        assertEquals("see file", mail.getBody());
        Attachment att = (Attachment) mail.getAttachments().get(0);
        assertEquals("note.txt", att.getPath());
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "note.txt").toPath()));
        assertArrayEquals(bytes, Files.readAllBytes(new File(att.getName()).toPath()));
    }

    @Test
    public void senderDeliversSubjectBodyRecipientsAndAttachment() throws Exception {
        greenMail.setUser("carol@example.com", "carol", "pw");
        AccountConfig account = DaoProvider.getAccountDao().getAccount(insertAccount("N", 15, "MI"));
        File file = tmp.newFile("report.txt");
        Files.write(file.toPath(), "report data".getBytes("UTF-8"));
        Attachment att = new Attachment();
        att.setName(file.getPath());
        MailData mail = new MailData();
        mail.setFrom(ADDRESS);
        mail.setTo(ADDRESS);
        mail.setCc("carol@example.com");
        mail.setSubject("Status");
        mail.setBody("all fine");
        mail.setAttachFiles(true);
        mail.setAttachments(new ArrayList(Arrays.asList(att)));

        assertTrue(new MailSender(account, account.isAuth()).send(mail, false));

        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(2, received.length);
        MimeMessage got = received[0];
        assertEquals("Status", got.getSubject());
        assertEquals(ADDRESS, got.getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("carol@example.com", got.getRecipients(Message.RecipientType.CC)[0].toString());
        MimeMultipart parts = (MimeMultipart) got.getContent();
        assertEquals("all fine", parts.getBodyPart(0).getContent());
        assertEquals("report.txt", parts.getBodyPart(1).getFileName());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        parts.getBodyPart(1).getDataHandler().writeTo(out);
        assertEquals("report data", out.toString("UTF-8"));
    }

    private static MailData stored(String subject, String folder, String createdDt) {
        MailData m = new MailData();
        m.setSubject(subject);
        m.setFrom("<alice@example.com>");
        m.setTo("<bob@example.com>");
        m.setBody("text of " + subject);
        m.setCategory(folder);
        m.setTag(createdDt);
        return m;
    }

    private static SendOptions folder(String group) {
        SendOptions cond = new SendOptions();
        cond.setGroup(group);
        return cond;
    }

    @Test
    public void folderMovesPagingAndExpiredMailPurge() throws Exception {
        MailDao dao = DaoProvider.getSecondaryDao();
        for (int day = 1; day <= 12; day++) {
            dao.insertMail(stored("m" + day, "I", String.format("2999-01-%02d 10:00:00", day)), null, 0, false);
        }
        Attachment att = new Attachment();
        att.setPath("old.txt");
        att.setName("/x/old.txt");
        dao.insertMail(stored("old", "I", "2000-01-01 10:00:00"), Arrays.asList(att), 0, false);

        ArrayList page = new ArrayList();
        dao.loadMailPage(page, folder("I"), 10, 10);
        assertEquals(3, page.size());
        assertEquals("m2", ((SendOptions) page.get(0)).getLabel());
        assertEquals("01-02 10:00", ((SendOptions) page.get(0)).getExtra());

        ArrayList toTrash = new ArrayList(page.subList(0, 2));
        dao.moveMails(toTrash, "T", "I");
        assertEquals(11, dao.countMails(folder("I")));
        assertEquals(2, dao.countMails(folder("T")));
        ArrayList trash = new ArrayList();
        dao.queryMails(trash, folder("T"));
        dao.restoreTrashMails(trash);
        assertEquals(13, dao.countMails(folder("I")));

        setPref("pref_mail_keep_time", "7");
        dao.deleteExpiredMails();
        assertEquals(12, dao.countMails(folder("A")));
        assertFalse(dao.queryMailIds(folder("A")).contains(Integer.valueOf(13)));
    }

    @Test
    public void serverPresetsComeFromMailserverXml() {
        Map presets = MailSessions.readMailServerConfigs(app.getResources());
        SenderProfile gmail = (SenderProfile) presets.get("gmail.com");
        assertEquals("pop.gmail.com", gmail.getEmail());
        assertEquals("465", gmail.getCompany());
        assertTrue(gmail.isVerified());
    }
}
