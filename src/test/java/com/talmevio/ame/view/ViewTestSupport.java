package com.talmevio.ame.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;

import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's database, filled through its own DAO, and a few moves the user makes. */
abstract class ViewTestSupport {
    static final String ADDRESS = "bob@example.com";
    int account;

    @Before
    public void setUpDatabase() {
        DatabaseManager.setAppContext(RuntimeEnvironment.getApplication());
        DatabaseManager.initHelper();
        DaoProvider.setContext(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("display_name", "Bob");
        values.put("email_addr", ADDRESS);
        values.put("login_name", "bob");
        values.put("password", "secret");
        values.put("auto_sync", "Y");
        values.put("mailbox_type", "POP3");
        account = (int) DaoProvider.getAccountDao().insertRow("email_account", values, "_id");
    }

    /** Stores a mail as the app does (MailDao.insertMail); minute orders them, newest first. */
    int mail(String folder, String subject, String from, String to, String cc, String bcc,
            String body, boolean read, int minute, String... attachments) {
        MailData m = new MailData();
        m.setPriority(account);
        m.setSubject(subject);
        m.setFrom(from);
        m.setTo(to);
        m.setCc(cc);
        m.setBcc(bcc);
        m.setBody(body);
        m.setCategory(folder);
        m.setCharset(folder);
        m.setEncrypted(read);
        m.setTag(String.format("2024-05-01 10:%02d:00", minute));
        List list = new ArrayList();
        for (String name : attachments) {
            Attachment a = new Attachment();
            a.setName("/sdcard/" + name);
            a.setPath(name);
            a.setSize(1024);
            list.add(a);
        }
        DaoProvider.getSecondaryDao().insertMail(m, list, account, false);
        return maxId();
    }

    int maxId() {
        SendOptions all = new SendOptions();
        all.setGroup("A");
        int max = 0;
        for (Object id : DaoProvider.getSecondaryDao().queryMailIds(all)) {
            max = Math.max(max, (Integer) id);
        }
        return max;
    }

    /** The condition a box list passes on: its folder and account. */
    SendOptions box(String folder) {
        SendOptions c = new SendOptions();
        c.setGroup(folder);
        c.setMaxRetries(account);
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the latest dialog with its positive button. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
