package com.talmevio.ame.core;

import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.dao.DaoProvider;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** A GreenMail server on 127.0.0.1, the app's database, and a phone with a mounted SD card. */
abstract class CoreTestSupport {
    static final String ADDRESS = "bob@example.com";
    Application app;
    GreenMail greenMail;
    GreenMailUser user;

    @Before
    public void setUpPhoneAndServer() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        DatabaseManager.setAppContext(app);
        DatabaseManager.initHelper();
        DaoProvider.setContext(app);
        greenMail = new GreenMail(new ServerSetup[] {
                new ServerSetup(0, "127.0.0.1", "smtp"), new ServerSetup(0, "127.0.0.1", "pop3") });
        greenMail.start();
        user = greenMail.setUser(ADDRESS, "bob", "secret");
    }

    @After
    public void stopServer() {
        greenMail.stop();
    }

    /** Inserts an account the way AccountSettingActivity does and returns its id. */
    int insertAccount(String autoSync, int duration, String unit) {
        ContentValues values = new ContentValues();
        values.put("display_name", "Bob");
        values.put("email_addr", ADDRESS);
        values.put("login_name", "bob");
        values.put("password", "secret");
        values.put("auto_sync", autoSync);
        values.put("sync_duration", duration);
        values.put("sync_duration_unit", unit);
        values.put("pop3_addr", "127.0.0.1");
        values.put("pop3_port", greenMail.getPop3().getPort());
        values.put("pop3_ssl", "N");
        values.put("smtp_addr", "127.0.0.1");
        values.put("smtp_port", greenMail.getSmtp().getPort());
        values.put("smtp_ssl", "N");
        values.put("mailbox_type", "POP3");
        return (int) DaoProvider.getAccountDao().insertRow("email_account", values, "_id");
    }

    /** Puts a mail into Bob's POP3 box; with attachment bytes it becomes a multipart mail. */
    void deliver(String subject, String body, String fileName, byte[] attachment) throws Exception {
        MimeMessage msg = new MimeMessage(Session.getInstance(new Properties()));
        msg.setFrom(new InternetAddress("alice@example.com"));
        msg.setRecipient(Message.RecipientType.TO, new InternetAddress(ADDRESS));
        msg.setSubject(subject);
        msg.setSentDate(new Date());
        if (attachment == null) {
            msg.setText(body);
        } else {
            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(body);
            multipart.addBodyPart(text);
            MimeBodyPart file = new MimeBodyPart();
            file.setDataHandler(new DataHandler(new ByteArrayDataSource(attachment, "application/octet-stream")));
            file.setFileName(fileName);
            file.setDisposition(MimeBodyPart.ATTACHMENT);
            multipart.addBodyPart(file);
            msg.setContent(multipart);
        }
        msg.saveChanges();
        user.deliver(msg);
    }
}
