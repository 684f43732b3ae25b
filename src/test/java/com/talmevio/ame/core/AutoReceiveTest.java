/*
 * Checks the boot-to-poll flow for automatic mail receiving: a boot broadcast starts
 * AutoReceiveMailService when an account has auto-receive on, the service schedules ticks that
 * fetch over POP3, and each fetch posts notification id 1. Time is advanced with
 * idleMainLooperFor, so tick timing is tested against the account's interval without waiting in
 * real time. Ticks are counted through the RECV_MAIL_BROADCAST broadcasts that the app records.
 */
package com.talmevio.ame.core;

import static com.talmevio.ame.TestSupport.ACCOUNT_ADDRESS;
import static com.talmevio.ame.TestSupport.countMails;
import static com.talmevio.ame.TestSupport.deliverMail;
import static com.talmevio.ame.TestSupport.insertAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.talmevio.ame.TestSupport;
import com.talmevio.ame.TestSupport.GreenMailRule;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.receivers.AutoReceiveMailService;
import com.talmevio.ame.views.mail.account.AccountActivity;
import com.talmevio.ame.views.mail.list.InboxMailListActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Issue 6: boot starts the auto-receive service, its ticks fetch over POP3 and notify. */
@RunWith(RobolectricTestRunner.class)
public class AutoReceiveTest {
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ACCOUNT_ADDRESS);
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper lets the boot receiver run before the started service is taken. The
     * result is null when no service was started.
     */
    private Intent bootAndTakeStartedService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    private Notification postedNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app posts every notification under id 1, so this returns the latest one, which
        // replaced any earlier one.
        return shadowOf(nm).getNotification(1);
    }

    @Test
    public void bootStartsServiceAndEachTickReceivesMailsAndNotifies() throws Exception {
        int id = insertAccount(ACCOUNT_ADDRESS, "Y", greenMail);
        Intent started = bootAndTakeStartedService();
        assertNotNull(started);
        assertEquals(AutoReceiveMailService.class.getName(), started.getComponent().getClassName());
        // Right after boot the notification opens AccountActivity, before any mail has been
        // fetched.
        assertEquals(AccountActivity.class.getName(),
                shadowOf(postedNotification().contentIntent).getSavedIntent().getComponent().getClassName());

        deliverMail(greenMail, ACCOUNT_ADDRESS, "Hello", "first body");
        deliverMail(greenMail, ACCOUNT_ADDRESS, "Again", "second body");
        Robolectric.buildService(AutoReceiveMailService.class, started).create().startCommand(0, 1);
        // The first tick falls at 15 minutes for this account, so nothing is in the Inbox at 14
        // minutes and both mails arrive one minute later.
        TestSupport.idleMainLooperFor(Duration.ofMinutes(14));
        assertEquals(0, countMails(id, "I"));

        TestSupport.idleMainLooperFor(Duration.ofMinutes(1));
        assertEquals(2, countMails(id, "I"));
        Notification n = postedNotification();
        // The text counts the mails fetched by this tick: two here.
        assertEquals("You have 2 new mail(s)", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(InboxMailListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, ((ConnectionInfo) open.getSerializableExtra("ACCOUNT_MODEL")).getPort());

        deliverMail(greenMail, ACCOUNT_ADDRESS, "Third", "third body");
        // The next tick, 15 minutes on, fetches only the new mail, bringing the Inbox total to 3.
        TestSupport.idleMainLooperFor(Duration.ofMinutes(15));
        assertEquals(3, countMails(id, "I"));
    }

    @Test
    public void noAutoSyncAccountStartsNothing() {
        insertAccount(ACCOUNT_ADDRESS, "N", greenMail);
        assertNull(bootAndTakeStartedService());
        assertNull(postedNotification());
    }

    @Test
    public void stoppedServiceStopsPolling() {
        // This account polls every 1 "H", so one tick falls within the first hour.
        insertAccount(ACCOUNT_ADDRESS, "Y", greenMail.getPop3().getPort(), greenMail.getSmtp().getPort(), 1, "H");
        Intent started = bootAndTakeStartedService();
        ServiceController<AutoReceiveMailService> service =
                Robolectric.buildService(AutoReceiveMailService.class, started).create().startCommand(0, 1);
        TestSupport.idleMainLooperFor(Duration.ofHours(1));
        assertEquals(1, polls());
        // Destroying the service must cancel its schedule: three more hours add no poll.
        service.destroy();
        TestSupport.idleMainLooperFor(Duration.ofHours(3));
        assertEquals(1, polls());
    }

    @Test
    public void newMailNotificationOpensItsOwnAccount() {
        // Two notifications share id 1, and the content intent must carry the second account
        // rather than a stale extra from the first.
        for (int port = 1; port <= 2; port++) {
            ConnectionInfo account = new ConnectionInfo();
            account.setPort(port);
            CommonUtils.showNewMailNotification(app, "new mail", account);
        }
        Intent open = shadowOf(postedNotification().contentIntent).getSavedIntent();
        assertEquals(2, ((ConnectionInfo) open.getSerializableExtra("ACCOUNT_MODEL")).getPort());
    }

    @Test
    public void startWithoutAccountOrWithUnknownUnitPollsNothingAtOnce() {
        // A start intent without account extras must schedule nothing.
        Robolectric.buildService(AutoReceiveMailService.class, new Intent()).create().startCommand(0, 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERVICE_RECV_MAIL_ACCOUNT_INFO",
                DaoProvider.getAccountDao().getAccount(insertAccount(ACCOUNT_ADDRESS, "Y", 110, 25, 1, "D")));
        Robolectric.buildService(AutoReceiveMailService.class).create().get()
                .onStart(new Intent().putExtra("SERVICE_RECV_MAIL_ACCOUNT", bundle), 1);
        // An idle main looper proves no tick was queued by either start.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Counts RECV_MAIL_BROADCAST intents among everything the app has broadcast, which is one per
     * tick.
     */
    private int polls() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("RECV_MAIL_BROADCAST".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }
}
