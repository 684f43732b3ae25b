/*
 * Drives the account list and account form activities under Robolectric against a GreenMail
 * server, covering adding, validation, preset servers, editing and removal. Each test starts from
 * the list or the form, types into fields through type, presses save and reads the dialog that
 * appears. It then checks the account DAO and the service intents recorded by the application
 * shadow. fillNewAccount must run before save, and every wait uses the last dialog as a baseline
 * so an earlier dialog is not taken for the result. Started and stopped services are queues, so
 * each read consumes one entry.
 */
package com.talmevio.ame.accounts;

import static com.talmevio.ame.TestSupport.insertAccount;
import static com.talmevio.ame.TestSupport.latestDialog;
import static com.talmevio.ame.TestSupport.messageOf;
import static com.talmevio.ame.TestSupport.press;
import static com.talmevio.ame.TestSupport.resolveActivity;
import static com.talmevio.ame.TestSupport.startActivity;
import static com.talmevio.ame.TestSupport.waitFor;
import static com.talmevio.ame.TestSupport.waitForNewDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport.GreenMailRule;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.account.AccountActivity;
import com.talmevio.ame.views.mail.account.AccountSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: adding, checking, editing and removing accounts through the account screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabActivity.class, RealTabShadows.RealTabHost.class,
        RealTabShadows.RealTabSpec.class })
public class AccountSettingsTest {
    /** A user on a domain without server preset, so the advanced tab stays free. */
    static final String ADDRESS = "ann@nopreset.test";
    // Built for each test with ADDRESS as its user. In the passing cases the form logs in with
    // password "secret", while "wrong" is refused. Its POP3 and SMTP ports are read back when
    // filling the advanced tab.
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ADDRESS);
    // Its shadow records the started and stopped service intents that the auto-receive checks
    // read.
    private final Application app = RuntimeEnvironment.getApplication();

    // Checks that the intent resolves to the form through the manifest before starting it, so a
    // wrong action or component fails here rather than later.
    private static AccountSettingActivity openForm(Intent intent) {
        assertEquals(AccountSettingActivity.class.getName(), resolveActivity(intent));
        return startActivity(AccountSettingActivity.class, intent);
    }

    // Sets the text directly, with no key events or focus changes, so field validation only shows
    // once save is pressed.
    private static void type(AccountSettingActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the basic tab, switches to the advanced tab and types GreenMail's servers. */
    private AccountSettingActivity fillNewAccount(String address, String login, String password) {
        // The new-account form is reached as a user would, through the list's add button, whose
        // started intent is then passed to openForm.
        AccountActivity list = startActivity(AccountActivity.class);
        list.findViewById(R.id.btn_add_account).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        // A new account is marked by ACCOUNT_ID -1; the default of 0 makes a missing extra fail
        // the assertion.
        assertEquals(-1, add.getIntExtra("ACCOUNT_ID", 0));
        AccountSettingActivity a = openForm(add);
        type(a, R.id.edit_basic_setting_display_name, "Ann");
        type(a, R.id.edit_basic_setting_email_addr, address);
        type(a, R.id.edit_basic_setting_login_name, login);
        type(a, R.id.edit_basic_setting_password, password);
        // Tab 1 is the advanced tab; an address on the nopreset domain keeps its server fields
        // editable.
        a.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
        type(a, R.id.edit_adv_setting_pop3_addr, "127.0.0.1");
        // GreenMail's ports are not the default ones, so they are read from the running servers.
        type(a, R.id.edit_adv_setting_pop3_port, String.valueOf(greenMail.getPop3().getPort()));
        type(a, R.id.edit_adv_setting_smtp_addr, "127.0.0.1");
        type(a, R.id.edit_adv_setting_smtp_port, String.valueOf(greenMail.getSmtp().getPort()));
        return a;
    }

    // Keeps the dialog shown before the click as a baseline, so waitForNewDialog returns only a
    // dialog that appeared after save.
    private static AlertDialog save(AccountSettingActivity a) {
        AlertDialog before = latestDialog();
        a.findViewById(R.id.btn_account_setup_save).performClick();
        return waitForNewDialog(before);
    }

    // Reads the stored count straight from the DAO, whatever the list shows.
    private static int accountCount() {
        return DaoProvider.getAccountDao().getAccountCount();
    }

    /** Loads the account list the way the screen does on resume and returns its first row. */
    private static View firstRowOf(AccountActivity list) {
        // The adapter stays null until the load finishes. getView then builds row 0 without
        // waiting for the list to lay out.
        waitFor(() -> list.getListAdapter() != null);
        return list.getListAdapter().getView(0, null, list.getListView());
    }

    // A small phone-sized screen gives the list real measurements for the row-height check at the
    // end.
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void goodLoginAddsTheFirstAccountWithAutoSyncAndTheListShowsIt() {
        AccountSettingActivity a = fillNewAccount(ADDRESS, "ann", "secret");
        AlertDialog done = save(a);
        assertEquals(a.getString(R.string.msg_created_account_success) + ADDRESS, messageOf(done));
        press(done, DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog finishes the form.
        assertTrue(a.isFinishing());
        // As the first account it becomes the auto-sync one, so the auto-receive service is
        // started with it.
        assertEquals(ADDRESS, polledAccount().getUsername());

        // The saved record is fetched through the auto-sync id from the DAO, which ties the stored
        // flag to this account.
        AccountConfig saved = DaoProvider.getAccountDao().getAccount(DaoProvider.getAccountDao().getAutoSyncAccountId());
        assertEquals(ADDRESS, saved.getUsername());
        assertEquals(greenMail.getSmtp().getPort(), saved.getBufferSize());

        AccountActivity list = startActivity(AccountActivity.class);
        View row = firstRowOf(list);
        assertEquals(ADDRESS, ((TextView) row.findViewById(R.id.ItemTitle)).getText().toString());
        assertEquals("Ann", ((TextView) row.findViewById(R.id.ItemText)).getText().toString());
        // The auto-sync row shows the default-account label.
        assertEquals(list.getString(R.string.common_default_account),
                ((TextView) row.findViewById(R.id.ItemAutoSync)).getText().toString());
        // Waiting for one child view makes sure the row is actually laid out, so its height is
        // nonzero on the configured screen.
        waitFor(() -> list.getListView().getChildCount() == 1);
        assertTrue(list.getListView().getChildAt(0).getHeight() > 0);
    }

    /** The account that the auto-receive service was last started with. */
    private AccountConfig polledAccount() {
        // Each call takes the next entry from the shadow's queue of started services, so every
        // call must match one start by the code under test.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.talmevio.ame.receivers.AutoReceiveMailService", service.getComponent().getClassName());
        // The account travels as a serializable inside a bundle extra and is read back here under
        // the keys the service uses.
        return (AccountConfig) service.getBundleExtra("SERVICE_RECV_MAIL_ACCOUNT")
                .getSerializable("SERVICE_RECV_MAIL_ACCOUNT_INFO");
    }

    @Test
    public void autoSyncConflictMovesTheFlagHereAndRestartsAutoReceiveForThisAccount() {
        // An existing account already holds the auto-sync flag "Y", so ticking auto-sync on the
        // new one raises the conflict dialog.
        insertAccount("old@nopreset.test", "Y", greenMail);
        AccountSettingActivity a = fillNewAccount(ADDRESS, "ann", "secret");
        ((CheckBox) a.findViewById(R.id.basic_setting_chk_auto_sync)).setChecked(true);
        AlertDialog conflict = save(a);
        assertEquals(a.getString(R.string.existed_auto_sync_account), messageOf(conflict));
        // Agreeing to the conflict leads to a second dialog, the save result, which is confirmed
        // as well.
        press(conflict, DialogInterface.BUTTON_POSITIVE);
        press(waitForNewDialog(conflict), DialogInterface.BUTTON_POSITIVE);

        // The auto-receive service running for the old account is stopped before it is started
        // again for the new one.
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertEquals(ADDRESS, polledAccount().getUsername());
        assertEquals(ADDRESS, DaoProvider.getAccountDao().getAutoSyncAccount().getUsername());
    }

    @Test
    public void refusedLoginShowsItsDialogAndSavesNothing() {
        AccountSettingActivity a = fillNewAccount(ADDRESS, "ann", "wrong");
        // The login check happens on save, so the refused dialog appears and no row is written.
        assertEquals(a.getString(R.string.msg_connect_refused), messageOf(save(a)));
        assertEquals(0, accountCount());
    }

    @Test
    public void aPortPastTheNumberRangeShowsTheAddFailureAndSavesNothing() {
        AccountSettingActivity a = fillNewAccount(ADDRESS, "ann", "secret");
        // The value is all digits but lies beyond the int range, so no field error is shown; the
        // add itself fails and reports the general failure dialog.
        type(a, R.id.edit_adv_setting_smtp_port, "99999999999");
        assertEquals(a.getString(R.string.msg_created_account_failure), messageOf(save(a)));
        assertEquals(0, accountCount());
    }

    @Test
    public void duplicateAddressShowsItsDialogAndSavesNothing() {
        // The same address stored beforehand triggers the existing-account dialog, and the count
        // stays at that one row.
        insertAccount(ADDRESS, "Y", greenMail);
        AccountSettingActivity a = fillNewAccount(ADDRESS, "ann", "secret");
        assertEquals(a.getString(R.string.msg_created_account_existed), messageOf(save(a)));
        assertEquals(1, accountCount());
    }

    @Test
    public void invalidFieldsAreMarkedEmptyPortsDefaultAndNothingIsSaved() {
        // An invalid address and an empty login fail the basic tab's checks; the password is
        // valid, so it gets no error.
        AccountSettingActivity a = fillNewAccount("not-an-address", "", "secret");
        // "11x" is not numeric and is marked, while the empty SMTP port below is filled with 25
        // and left without an error.
        type(a, R.id.edit_adv_setting_pop3_port, "11x");
        type(a, R.id.edit_adv_setting_smtp_port, "");
        AlertDialog before = latestDialog();
        a.findViewById(R.id.btn_account_setup_save).performClick();
        waitFor(() -> true);
        assertEquals(a.getString(R.string.error_msg_account_email_addr), error(a, R.id.edit_basic_setting_email_addr));
        assertEquals(a.getString(R.string.error_msg_account_required), error(a, R.id.edit_basic_setting_login_name));
        assertEquals(a.getString(R.string.error_msg_account_numberic), error(a, R.id.edit_adv_setting_pop3_port));
        assertEquals("25", ((EditText) a.findViewById(R.id.edit_adv_setting_smtp_port)).getText().toString());
        assertNull(error(a, R.id.edit_adv_setting_smtp_port));
        // The identity check shows that no dialog was shown, because validation stops the save
        // before any login attempt.
        assertTrue(latestDialog() == before);
        assertEquals(0, accountCount());
    }

    // Returns null when the field has no error, so assertNull can check the defaulted port field.
    private static String error(AccountSettingActivity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void advancedTabFillsAndLocksTheServersOfAPresetDomain() {
        AccountSettingActivity a = fillNewAccount(ADDRESS, "ann", "secret");
        // Going back to the basic tab and switching the address to a preset domain makes the
        // advanced tab fill in the servers when it is shown again.
        a.getTabHost().getTabWidget().getChildTabViewAt(0).performClick();
        type(a, R.id.edit_basic_setting_email_addr, "ann@gmail.com");
        a.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
        EditText pop3 = (EditText) a.findViewById(R.id.edit_adv_setting_pop3_addr);
        assertEquals("pop.gmail.com", pop3.getText().toString());
        // Preset server fields are locked against editing.
        assertFalse(pop3.isEnabled());
        // The preset also replaces the SMTP port typed by fillNewAccount and turns on SSL.
        assertEquals("465", ((EditText) a.findViewById(R.id.edit_adv_setting_smtp_port)).getText().toString());
        assertTrue(((android.widget.CheckBox) a.findViewById(R.id.adv_setting_chk_smtp_ssl)).isChecked());
    }

    @Test
    public void editingKeepsTheStoredPasswordAndRestartsAutoReceive() {
        // insertAccount returns the row id, which is used to check the edit intent and to read the
        // account back.
        int id = insertAccount(ADDRESS, "Y", greenMail);
        AccountActivity list = startActivity(AccountActivity.class);
        // Waits for the adapter so that the item click finds a row.
        firstRowOf(list);
        shadowOf(list.getListView()).performItemClick(0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(id, edit.getIntExtra("ACCOUNT_ID", -1));
        AccountSettingActivity a = openForm(edit);
        // Opening the form for editing stops the auto-receive service.
        assertNotNull(shadowOf(app).getNextStoppedService());
        // The form is filled from the stored account.
        assertEquals("ann", ((EditText) a.findViewById(R.id.edit_basic_setting_login_name)).getText().toString());
        type(a, R.id.edit_basic_setting_display_name, "Ann B");
        AlertDialog done = save(a);
        assertEquals(a.getString(R.string.msg_updated_account_success) + ADDRESS, messageOf(done));
        press(done, DialogInterface.BUTTON_POSITIVE);
        AccountConfig saved = DaoProvider.getAccountDao().getAccount(id);
        // The record is read back through getHost and getFromAddress, which must give the new
        // display name and the unchanged password.
        assertEquals("Ann B", saved.getHost());
        assertEquals("secret", saved.getFromAddress());
        // Saving starts auto-receive again.
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    /** Long-presses a row and picks "Remove account" from its context menu. */
    private AlertDialog longPressRemove(AccountActivity list, int position) {
        // Lays out the list so that getChildAt returns a real row view.
        shadowOf(list.getListView()).populateItems();
        list.getListView().getChildAt(position).performLongClick();
        // The context menu is shown as a dialog; item 0 is the removal entry, and its confirmation
        // dialog is awaited.
        AlertDialog menu = latestDialog();
        shadowOf(menu).clickOnItem(0);
        return waitForNewDialog(menu);
    }

    @Test
    public void removingAccountsStopsAutoReceiveForTheAutoSyncOne() {
        // Row 0 is the auto-sync account and row 1 an ordinary one, so the two removals show
        // different confirmations.
        insertAccount(ADDRESS, "Y", greenMail);
        insertAccount("bo@nopreset.test", "N", greenMail);
        AccountActivity list = startActivity(AccountActivity.class);
        firstRowOf(list);
        AlertDialog ask = longPressRemove(list, 0);
        // Removing the auto-sync account warns with its own message.
        assertEquals(list.getString(R.string.delete_auto_sync_account_msg), messageOf(ask));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // Removing it also stops auto-receive.
        assertNotNull(shadowOf(app).getNextStoppedService());
        waitFor(() -> list.getListAdapter().getCount() == 1);
        assertEquals(list.getString(R.string.common_delete_success_msg), ShadowToast.getTextOfLatestToast());

        ask = longPressRemove(list, 0);
        // The ordinary confirmation is the resource text followed by the address and a question
        // mark.
        assertEquals(list.getString(R.string.delete_confirm_msg) + "bo@nopreset.test?", messageOf(ask));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getListAdapter().getCount() == 0);
        assertEquals(0, accountCount());
    }

    @Test
    public void aRemovalDialogRestoredBeforeTheListLoadsIsLeftOut() {
        insertAccount(ADDRESS, "N", greenMail);
        // The state Activity saves for removal dialog 0 showing when the phone is turned.
        Bundle dialogs = new Bundle();
        // These are the keys Activity uses for managed dialogs: id 0 is listed as showing, with an
        // empty saved dialog state.
        dialogs.putIntArray("android:savedDialogIds", new int[] { 0 });
        dialogs.putBundle("android:dialog_0", new Bundle());
        Bundle saved = new Bundle();
        saved.putBundle("android:savedDialogs", dialogs);
        // Restoring recreates dialog 0 before the asynchronous list load completes. The test
        // passes if the activity survives and the one row still arrives.
        AccountActivity turned = Robolectric.buildActivity(AccountActivity.class).create(saved).start()
                .restoreInstanceState(saved).resume().get();
        waitFor(() -> turned.getListAdapter() != null && turned.getListAdapter().getCount() == 1);
    }
}
