package com.talmevio.ame.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.receivers.AutoReceiveMailService;
import com.talmevio.ame.views.mail.account.AccountActivity;
import com.talmevio.ame.views.mail.list.InboxMailListActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Issue 6: boot starts the auto-receive service, its ticks fetch over POP3 and notify. */
@RunWith(RobolectricTestRunner.class)
public class AutoReceiveTest extends CoreTestSupport {

    private Intent bootAndTakeStartedService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    private Notification postedNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(1);
    }

    private int countInbox(int accountId) {
        SendOptions cond = new SendOptions();
        cond.setGroup("I");
        cond.setMaxRetries(accountId);
        return DaoProvider.getSecondaryDao().countMails(cond);
    }

    @Test
    public void bootStartsServiceAndEachTickReceivesMailsAndNotifies() throws Exception {
        int id = insertAccount("Y", 15, "MI");
        Intent started = bootAndTakeStartedService();
        assertNotNull(started);
        assertEquals(AutoReceiveMailService.class.getName(), started.getComponent().getClassName());
        assertEquals(AccountActivity.class.getName(),
                shadowOf(postedNotification().contentIntent).getSavedIntent().getComponent().getClassName());

        deliver("Hello", "first body", null, null);
        deliver("Again", "second body", null, null);
        Robolectric.buildService(AutoReceiveMailService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals(0, countInbox(id));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(2, countInbox(id));
        Notification n = postedNotification();
        assertEquals("You have 2 new mail(s)", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(InboxMailListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, ((ConnectionInfo) open.getSerializableExtra("ACCOUNT_MODEL")).getPort());

        deliver("Third", "third body", null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(3, countInbox(id));
    }

    @Test
    public void noAutoSyncAccountStartsNothing() {
        insertAccount("N", 15, "MI");
        assertNull(bootAndTakeStartedService());
        assertNull(postedNotification());
    }

    @Test
    public void stoppedServiceStopsPolling() {
        insertAccount("Y", 1, "H");
        Intent started = bootAndTakeStartedService();
        ServiceController<AutoReceiveMailService> service =
                Robolectric.buildService(AutoReceiveMailService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(1, polls());
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals(1, polls());
    }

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
