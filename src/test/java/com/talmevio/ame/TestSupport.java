/*
 * Static helpers for Robolectric tests, built around one order of calls. preparePhoneAndDatabase,
 * which GreenMailRule runs before each test, mounts storage and initialises DatabaseManager and
 * DaoProvider, and every insert and count here goes through those. Accounts then point at the
 * GreenMail ports, and mails are either delivered into GreenMail or stored directly through
 * MailDao. Screens are started with Robolectric and advanced by idling the main looper explicitly,
 * while waitFor polls between real background threads and that looper. The dialog helpers all read
 * the latest alert dialog only.
 */
package com.talmevio.ame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.junit.Assert;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * What the tests of every part share: the phone's storage, the app's database filled through its
 * own DAOs, GreenMail on 127.0.0.1, waiting for background threads, starting screens and reading
 * their dialogs.
 */
public final class TestSupport {
    /** The address of the account that most tests store. */
    public static final String ACCOUNT_ADDRESS = "bob@example.com";
    /** Who every delivered or stored mail comes from unless a test says otherwise. */
    public static final String SENDER_ADDRESS = "alice@example.com";
    /** The password of every stored account and GreenMail user. */
    public static final String PASSWORD = "secret";

    /**
     * Upper bound for waitFor: 20000 ms, or 20 s, after which an unmet condition fails with "timed
     * out".
     */
    private static final long WAIT_MILLIS = 20000;

    private TestSupport() {
    }

    // The phone and the app's database

    /**
     * Mounts the SD card with room on it and in the data dir, and prepares the database and the DAOs
     * as MainActivity does before any other screen opens.
     */
    public static void preparePhoneAndDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        // The state is set to mounted, so any check for a storage card finds one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both paths get 100000 blocks with 50000 free and 50000 available, so free-space checks
        // on the card and on the data dir see room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // The context reaches DatabaseManager before initHelper runs and reaches DaoProvider last;
        // every DAO call below depends on these three steps.
        DatabaseManager.setAppContext(app);
        DatabaseManager.initHelper();
        DaoProvider.setContext(app);
    }

    // GreenMail

    /**
     * GreenMail as a JUnit rule: before each test it prepares the phone and the database
     * (preparePhoneAndDatabase), where the tests store the accounts on its servers, and starts SMTP
     * and POP3 on 127.0.0.1 at free ports, with one user: the address, its local part as login and
     * PASSWORD. After the test it stops them.
     */
    public static final class GreenMailRule extends GreenMail implements TestRule {
        /**
         * Address of the one GreenMail user, fixed for each rule instance.
         */
        private final String userAddress;

        public GreenMailRule(String userAddress) {
            // The real ports are known only after start, which is why insertAccount reads them
            // from the running server.
            super(new ServerSetup[] { new ServerSetup(0, "127.0.0.1", "smtp"), new ServerSetup(0, "127.0.0.1", "pop3") });
            this.userAddress = userAddress;
        }

        @Override
        public Statement apply(Statement test, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    // The phone and the database are prepared before the servers start, and the
                    // user exists before the test body runs, so a test can store accounts and
                    // deliver mail straight away.
                    preparePhoneAndDatabase();
                    start();
                    setUser(userAddress, loginOf(userAddress), PASSWORD);
                    try {
                        test.evaluate();
                    } finally {
                        // stop runs in finally, so a failing test still frees the servers before
                        // the next test.
                        stop();
                    }
                }
            };
        }
    }

    /** Puts a plain text mail from SENDER_ADDRESS into the POP3 box of the user with this address. */
    public static void deliverMail(GreenMail server, String to, String subject, String body)
            throws MessagingException {
        MimeMessage message = newMessage(to, subject);
        message.setText(body);
        deliver(server, to, message);
    }

    /** Like deliverMail, with the bytes attached as a file after the text part. */
    public static void deliverMailWithAttachment(GreenMail server, String to, String subject, String body,
            String fileName, byte[] attachment) throws MessagingException {
        MimeMessage message = newMessage(to, subject);
        // MimeMultipart defaults to multipart/mixed; the text part is added first and the file
        // part second.
        MimeMultipart multipart = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText(body);
        multipart.addBodyPart(text);
        MimeBodyPart file = new MimeBodyPart();
        // The bytes are wrapped as application/octet-stream, so they are carried as binary content
        // rather than text.
        file.setDataHandler(new DataHandler(new ByteArrayDataSource(attachment, "application/octet-stream")));
        file.setFileName(fileName);
        file.setDisposition(MimeBodyPart.ATTACHMENT);
        multipart.addBodyPart(file);
        message.setContent(multipart);
        deliver(server, to, message);
    }

    private static MimeMessage newMessage(String to, String subject) throws MessagingException {
        // A session with no properties is enough, because the message is only built here and
        // handed to GreenMail directly, never sent through a transport.
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress(SENDER_ADDRESS));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(subject);
        message.setSentDate(new Date());
        return message;
    }

    private static void deliver(GreenMail server, String to, MimeMessage message) throws MessagingException {
        // saveChanges fills in the headers derived from the content, such as Content-Type and
        // Message-ID, before the message is stored.
        message.saveChanges();
        // The recipient must already be a GreenMail user; the mail goes straight into that user's
        // box without any SMTP exchange.
        server.getUserManager().getUserByEmail(to).deliver(message);
    }

    // Accounts, stored through the app's AccountDao

    /**
     * Stores a POP3 account without SSL the way AccountSettingActivity does: the address's local part
     * is its display and login name, PASSWORD its password; with autoSync "Y" it receives every
     * syncDuration syncDurationUnit ("MI" or "H"). Returns its _id.
     */
    public static int insertAccount(String address, String autoSync, int pop3Port, int smtpPort,
            int syncDuration, String syncDurationUnit) {
        ContentValues values = new ContentValues();
        values.put("display_name", loginOf(address));
        values.put("email_addr", address);
        values.put("login_name", loginOf(address));
        values.put("password", PASSWORD);
        values.put("auto_sync", autoSync);
        values.put("sync_duration", syncDuration);
        values.put("sync_duration_unit", syncDurationUnit);
        values.put("pop3_addr", "127.0.0.1");
        values.put("pop3_port", pop3Port);
        values.put("pop3_ssl", "N");
        values.put("smtp_addr", "127.0.0.1");
        values.put("smtp_port", smtpPort);
        values.put("smtp_ssl", "N");
        values.put("mailbox_type", "POP3");
        // insertRow gets the table, the values and the key column, and its result is narrowed to
        // int.
        return (int) DaoProvider.getAccountDao().insertRow("email_account", values, "_id");
    }

    /** An account on the GreenMail servers that receives every 15 minutes when autoSync is "Y". */
    public static int insertAccount(String address, String autoSync, GreenMail server) {
        // The ports come from the running GreenMail, so the rule must already have started it; the
        // sync interval is 15 "MI".
        return insertAccount(address, autoSync, server.getPop3().getPort(), server.getSmtp().getPort(), 15, "MI");
    }

    /** An account on servers that no test reaches (POP3 port 110, SMTP port 25). */
    public static int insertAccount(String address, String autoSync) {
        return insertAccount(address, autoSync, 110, 25, 15, "MI");
    }

    private static String loginOf(String address) {
        return address.substring(0, address.indexOf('@'));
    }

    // Mails, stored and counted through the app's MailDao

    /**
     * A mail of the account in the folder (I, O, S or T), from SENDER_ADDRESS to ACCOUNT_ADDRESS, with
     * the body "body of SUBJECT", created at createdDate ("yyyy-MM-dd HH:mm:ss"), its previous folder
     * the same folder and no uid. Change what matters before insertMail.
     */
    public static MailData newMail(int accountId, String folder, String subject, boolean read, String createdDate) {
        MailData mail = new MailData();
        // The account id goes into setPriority, and insertMail reads it back from there as the
        // account to store the mail under.
        mail.setPriority(accountId);
        mail.setCategory(folder);
        // setCharset takes the folder too; insertTrashMail overwrites it with the folder the mail
        // came from.
        mail.setCharset(folder);
        mail.setSubject(subject);
        mail.setFrom(SENDER_ADDRESS);
        mail.setTo(ACCOUNT_ADDRESS);
        mail.setBody("body of " + subject);
        // The read flag passes through setEncrypted and the created date through setTag.
        mail.setEncrypted(read);
        mail.setTag(createdDate);
        return mail;
    }

    /**
     * Stores the mail with its attachments through MailDao.insertMail, with an email_uid row when it
     * has a uid (MailData.setReplyTo), and returns its _id.
     */
    public static int insertMail(MailData mail, Attachment... attachments) {
        // An empty attachments array becomes null rather than an empty list.
        DaoProvider.getMailDao().insertMail(mail, attachments.length == 0 ? null : Arrays.asList(attachments),
                mail.getPriority(), mail.getReplyTo() != null);
        // The _id is taken as the largest _id over all accounts and folders (0, "A"), so this
        // relies on a new row always getting the highest _id.
        return Collections.max(mailIds(0, "A"));
    }

    /** Stores newMail(accountId, folder, subject, read, createdDate) and returns its _id. */
    public static int insertMail(int accountId, String folder, String subject, boolean read, String createdDate) {
        return insertMail(newMail(accountId, folder, subject, read, createdDate));
    }

    /** Stores a mail of the account in the trash that came from previousFolder; returns its _id. */
    public static int insertTrashMail(int accountId, String previousFolder, String subject, String createdDate) {
        MailData mail = newMail(accountId, "T", subject, false, createdDate);
        // Replaces the "T" that newMail copied into setCharset, so the mail sits in T while
        // holding previousFolder.
        mail.setCharset(previousFolder);
        return insertMail(mail);
    }

    /** A 1 KB file fileName saved at /sdcard/fileName, as a received attachment is stored. */
    public static Attachment attachment(String fileName) {
        Attachment attachment = new Attachment();
        // The /sdcard/ path goes into setName and the bare name into setPath; no file is written,
        // and only the Attachment object is built.
        attachment.setName("/sdcard/" + fileName);
        attachment.setPath(fileName);
        attachment.setSize(1024);
        return attachment;
    }

    /** The created date of a mail that is this many days old. */
    public static String daysAgo(int days) {
        // days * 86400000L is computed as a long, so large counts don't overflow int. For example,
        // daysAgo(2) gives now minus 172800000 ms, formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** The condition a box list passes on: accountId 0 means every account, folder "A" every folder. */
    public static SendOptions mailsOf(int accountId, String folder) {
        SendOptions condition = new SendOptions();
        // The folder goes into setGroup and the account id into setMaxRetries; countMails and
        // mailIds both use this object.
        condition.setGroup(folder);
        condition.setMaxRetries(accountId);
        return condition;
    }

    /**
     * Number of mails for this account and folder; 0 and "A" count every stored mail.
     */
    public static int countMails(int accountId, String folder) {
        return DaoProvider.getMailDao().countMails(mailsOf(accountId, folder));
    }

    /** The _ids of the mails, newest first. */
    @SuppressWarnings("unchecked")
    public static List<Integer> mailIds(int accountId, String folder) {
        // queryMailIds is cast unchecked to a List of Integer, which is why the warning is
        // suppressed.
        return DaoProvider.getMailDao().queryMailIds(mailsOf(accountId, folder));
    }

    // Waiting and the main looper

    /** Runs what the main looper has due now. */
    public static void idleMainLooper() {
        // idle runs only the tasks due at the current looper time; the clock doesn't move, so
        // delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on for this long, as time passes on the phone. */
    public static void idleMainLooperFor(Duration duration) {
        // Advances the looper clock and runs each task as it comes due, for example
        // Duration.ofMinutes(15) for the 15 "MI" interval that insertAccount stores.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds, while background threads run for real. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        while (true) {
            // Idling before each check lets the main thread handle what background threads posted
            // to it.
            idleMainLooper();
            // The condition is tested before the deadline, so one that holds on the last round
            // still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                // The 20 ms sleep gives real background threads time to run between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no progress dialog shows, so no background load posts into the next test. */
    public static void waitUntilNoProgressDialogShows() {
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Holds when the latest dialog is no progress dialog, including when there is none
            // (instanceof is false for null), or when it has been dismissed.
            return !(latest instanceof ProgressDialog) || !latest.isShowing();
        });
    }

    // Screens

    /** Builds the activity for the intent, runs it to resumed and idles the main looper. */
    public static <T extends Activity> T startActivity(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible; the idle then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleMainLooper();
        return activity;
    }

    /** Builds the activity with an intent naming its class, runs it to resumed and idles the main looper. */
    public static <T extends Activity> T startActivity(Class<T> type) {
        return startActivity(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the package manager resolves the intent to, as startActivity would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startResolvedActivity(Intent intent) {
        String name = resolveActivity(intent);
        Class<T> type;
        try {
            // Loading the class by name lets an implicit intent start whichever activity the
            // manifest picks; the cast is unchecked.
            type = (Class<T>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class " + name, e);
        }
        // Returns the controller, so a test can drive later lifecycle steps such as pause or
        // destroy.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idleMainLooper();
        return controller;
    }

    /** The activity class that the intent reaches: its component, or what the manifest resolves. */
    public static String resolveActivity(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        // A null ResolveInfo means nothing in the manifest handles the intent, and then null is
        // returned.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    /** The main screen as the splash hands over to it: implicit action "action_ame_main". */
    public static <T extends Activity> ActivityController<T> startMainScreen() {
        return startResolvedActivity(new Intent("action_ame_main"));
    }

    /** The main screen's tile at this index in grid order (three a row). */
    public static View tile(Activity main, int index) {
        TableLayout table = (TableLayout) main.findViewById(R.id.function_table);
        // index / 3 picks the row and index % 3 picks the column; for example, index 4 is row 1,
        // column 1.
        return ((TableRow) table.getChildAt(index / 3)).getChildAt(index % 3);
    }

    /** Each tile of the main screen as {label, count}, in grid order. */
    public static List<String[]> tiles(Activity main) {
        List<String[]> tiles = new ArrayList<String[]>();
        TableLayout table = (TableLayout) main.findViewById(R.id.function_table);
        // Walks in layout order, so entry i of the result is the tile that tile(main, i) returns
        // whenever every earlier row holds three.
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View tile = row.getChildAt(c);
                tiles.add(new String[] { ((TextView) tile.findViewById(R.id.item_title)).getText().toString(),
                        ((TextView) tile.findViewById(R.id.item_status)).getText().toString() });
            }
        }
        return tiles;
    }

    // Dialogs

    /** The alert dialog shown last, or null. */
    public static AlertDialog latestDialog() {
        // This may be a ProgressDialog, since ProgressDialog extends AlertDialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Waits for a list's first load: its rows reach the list only together with the change notice
     * that its view reads (a loading dialog already closed had that notice).
     */
    public static void assertFirstRowsNoticed(ListActivity list) {
        // While a loading dialog still shows, the first change notice hasn't happened yet, so the
        // observer must catch it; otherwise the notice counts as already seen.
        AlertDialog loading = latestDialog();
        // A one-element array lets both the observer and the lambda set and read the flag.
        boolean[] noticed = {loading == null || !loading.isShowing()};
        list.getListAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                noticed[0] = true;
            }
        });
        // The wait ends on either the notice or rows appearing; if neither comes within 20 s,
        // waitFor fails.
        waitFor(() -> noticed[0] || list.getListAdapter().getCount() > 0);
        // Rows that arrived without onChanged leave the flag false and fail here.
        Assert.assertTrue(noticed[0]);
    }

    /** The dialog's message, or null when it has none. */
    public static String messageOf(AlertDialog dialog) {
        CharSequence message = shadowOf(dialog).getMessage();
        return message == null ? null : message.toString();
    }

    /** Presses a dialog button (DialogInterface.BUTTON_...) and lets its listener run. */
    public static void press(AlertDialog dialog, int button) {
        // The click reaches the listener through a message on the main looper, so the idle
        // afterwards is what runs the listener and closes the dialog.
        dialog.getButton(button).performClick();
        idleMainLooper();
    }

    /** Presses the positive button of the alert dialog shown last. */
    public static void confirmLatestDialog() {
        // Throws NullPointerException when no alert dialog has been shown yet.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** Waits for an alert dialog other than previous (and no progress dialog) to show; returns it. */
    public static AlertDialog waitForNewDialog(AlertDialog previous) {
        waitFor(() -> {
            AlertDialog latest = latestDialog();
            // Compares by identity, so any other instance counts as new; progress dialogs are
            // skipped because they are AlertDialogs too.
            return latest != previous && latest != null && latest.isShowing() && !(latest instanceof ProgressDialog);
        });
        return latestDialog();
    }

    /** Waits for an alert dialog with this message to show; returns it. */
    public static AlertDialog waitForDialog(String message) {
        waitFor(() -> {
            AlertDialog latest = latestDialog();
            // message must not be null, since equals is called on it; a dialog without a message
            // gives null and never matches.
            return latest != null && latest.isShowing() && message.equals(messageOf(latest));
        });
        return latestDialog();
    }
}
