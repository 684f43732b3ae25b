package com.talmevio.ame.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;

import java.util.Date;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** GreenMail (SMTP, POP3) on 127.0.0.1 for a user on a domain without preset, and roomy storage. */
abstract class AccountsTestSupport {
    static final String ADDRESS = "ann@nopreset.test";
    Application app;
    GreenMail greenMail;
    GreenMailUser user;

    @Before
    public void setUpPhoneAndServer() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        DatabaseManager.setAppContext(app);
        DatabaseManager.initHelper();
        DaoProvider.setContext(app);
        greenMail = new GreenMail(new ServerSetup[] {
                new ServerSetup(0, "127.0.0.1", "smtp"), new ServerSetup(0, "127.0.0.1", "pop3") });
        greenMail.start();
        user = greenMail.setUser(ADDRESS, "ann", "secret");
    }

    @After
    public void stopServer() {
        greenMail.stop();
    }

    /** Stores an account on the GreenMail servers through the app's DAO; returns its id. */
    int insertAccount(String address, String autoSync) {
        ContentValues values = new ContentValues();
        values.put("display_name", "Ann");
        values.put("email_addr", address);
        values.put("login_name", "ann");
        values.put("password", "secret");
        values.put("auto_sync", autoSync);
        values.put("sync_duration", 15);
        values.put("sync_duration_unit", "MI");
        values.put("pop3_addr", "127.0.0.1");
        values.put("pop3_port", greenMail.getPop3().getPort());
        values.put("pop3_ssl", "N");
        values.put("smtp_addr", "127.0.0.1");
        values.put("smtp_port", greenMail.getSmtp().getPort());
        values.put("smtp_ssl", "N");
        values.put("mailbox_type", "POP3");
        return (int) DaoProvider.getAccountDao().insertRow("email_account", values, "_id");
    }

    /** Puts a plain mail into Ann's POP3 box. */
    void deliver(String subject) throws Exception {
        MimeMessage msg = new MimeMessage(Session.getInstance(new Properties()));
        msg.setFrom(new InternetAddress("alice@example.com"));
        msg.setRecipient(Message.RecipientType.TO, new InternetAddress(ADDRESS));
        msg.setSubject(subject);
        msg.setSentDate(new Date());
        msg.setText("body of " + subject);
        msg.saveChanges();
        user.deliver(msg);
    }

    /** Stores a mail of the account in a folder through the app's DAO. */
    static void insertMail(int accountId, String folder, String preFolder) {
        MailData mail = new MailData();
        mail.setPriority(accountId);
        mail.setCategory(folder);
        mail.setCharset(preFolder);
        mail.setSubject("stored");
        mail.setFrom("alice@example.com");
        mail.setTo(ADDRESS);
        mail.setTag("2024-01-02 03:04:05");
        DaoProvider.getSecondaryDao().insertMail(mail, null, accountId, false);
    }

    static int countMails(int accountId, String folder) {
        SendOptions cond = new SendOptions();
        cond.setGroup(folder);
        cond.setMaxRetries(accountId);
        return DaoProvider.getSecondaryDao().countMails(cond);
    }

    /** Runs the main looper until the condition holds (background threads run for real). */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a new alert dialog to show and returns it. */
    static AlertDialog waitForDialog(AlertDialog previous) {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != previous && d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a dialog button and lets its listener run. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String messageOf(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
