/*
 * Runs the mail compose screen: onCreate readies the database layer, wires fields and buttons,
 * puts a mailto or other VIEW/SENDTO recipient into To and, when a MAIL_ID extra is given, fills
 * the fields from that stored mail. Sending and saving build a MailData from the fields through
 * buildMail and report the outcome as an integer code via postResultMessage; onCreateDialog maps
 * those codes to dialogs. The mailId and fromMailbox fields decide between inserting and rewriting
 * a row and whether addresses are checked, and one attachments list is shared by the adapter,
 * buildMail and the saved instance state.
 */
package com.talmevio.ame.views.mail.newmail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.mail.MailSender;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.EmailAddress;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.MailSummary;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.common.util.DateUtils;
import com.talmevio.ame.dao.DaoProvider;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.AdView;

/**
 * Compose a new mail or reply to an existing mail.
 * 
 */
public class CreateNewMailActivity extends Activity implements ResourceConstants {
    /**
     * Items are the EmailAddress objects from the account DAO; the selected item's getName is
     * parsed as the integer account id when a mail is built, saved or sent.
     */
    private Spinner accountSpinner;
    MultiAutoCompleteTextView toField;
    private MultiAutoCompleteTextView ccField;
    private MultiAutoCompleteTextView bccField;
    EditText subjectField, bodyField;
    private Button sendButton, saveButton, cancelButton;
    private LinearLayout ccRow, bccRow;
    private ListView attachList;
    /**
     * Raw list of Attachment objects, also saved under "attachs" on rotation. refreshAttachments
     * creates the adapter only once, with whatever list is assigned at that moment, and afterwards
     * just notifies it, so the list is changed in place rather than reassigned once the adapter
     * exists.
     */
    private ArrayList attachments;
    private com.talmevio.ame.common.adapter.AttachmentAdapter attachAdapter;
    /**
     * Set by saveDraftInBackground; sendMail's exception path dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Saved under "ccBcc"; when restored as true, onCreate calls toggleCcBcc(null) to switch the
     * copy and blind copy rows again. Hiding the rows in toggleCcBcc does not clear this flag.
     */
    private boolean ccBccShown = false;

    /**
     * Copied from the FROM_MAILBOX extra when MAIL_ID is given; "O" marks a stored mail reopened
     * for editing.
     */
    String fromMailbox = null;
    /**
     * -1 for a fresh mail, otherwise the MAIL_ID extra. It decides whether addresses are
     * validated, which title the cc/bcc menu item starts with, and which row saveMail and
     * updateMailStatus touch.
     */
    int mailId = -1;

    /**
     * Receives the result codes from postResultMessage; except 2, every code posted in this class
     * has a matching case in onCreateDialog.
     */
    private Handler messageHandler = new DialogMessageHandler(this);

    /**
     * Rewrites the stored row for mailId instead of inserting a new one; callers treat a return of
     * -1 as failure.
     */
    private long saveMail(MailData aMail, List attachs) {
        return DaoProvider.getMailDao().updateMail(mailId, aMail, attachs);
    }

    /**
     * Turns a comma-separated header value into bare addresses, writing a comma after each part;
     * when CommonUtils.isEmpty reports the input empty, the result is an empty string.
     */
    private String extractAddresses(String addresses) {
        StringBuffer buffer = new StringBuffer();
        if (!CommonUtils.isEmpty(addresses)) {
            String[] addArray = addresses.split(",");
            for (String address : addArray) {
                buffer.append(address.substring(address.indexOf('<') + 1, address.lastIndexOf('>') < 0 ? address.length() : address.lastIndexOf('>'))).append(",");
            }
        }

        return buffer.toString();
    }

    /**
     * Looks up every view, fills the account spinner, and either shows dialog 1 when there are no
     * accounts or preselects the ACCOUNT_ID extra. Any exception is logged and posts -1, which
     * onCreateDialog shows as a general error.
     */
    private void initViews() {
        try {
            toField = (MultiAutoCompleteTextView) findViewById(R.id.edit_new_mail_receivers);
            ccField = (MultiAutoCompleteTextView) findViewById(R.id.edit_new_mail_cc);
            bccField = (MultiAutoCompleteTextView) findViewById(R.id.edit_new_mail_bcc);
            subjectField = (EditText) findViewById(R.id.edit_new_mail_subject);
            bodyField = (EditText) findViewById(R.id.edit_new_mail_content);
            sendButton = (Button) findViewById(R.id.new_mail_button_send);
            saveButton = (Button) findViewById(R.id.new_mail_button_save);
            cancelButton = (Button) findViewById(R.id.new_mail_button_cancel);
            ccRow = (LinearLayout) findViewById(R.id.cc);
            bccRow = (LinearLayout) findViewById(R.id.bcc);
            attachList = (ListView) findViewById(R.id.new_mail_attachlist);
            // A fresh list on each call; on rotation onCreate swaps in the saved list afterwards.
            attachments = new ArrayList();

            ArrayList emailAddressesList = DaoProvider.getAccountDao().getEmailAddresses();
            ArrayAdapter fromAdapter = new ArrayAdapter(CreateNewMailActivity.this, android.R.layout.simple_spinner_item, emailAddressesList);
            fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSpinner = (Spinner) findViewById(R.id.new_mail_send_account);
            accountSpinner.setAdapter(fromAdapter);

            // hasAccounts asks the DAO again rather than reusing emailAddressesList.
            if (!hasAccounts()) {
                // Dialog 1 has AccountSettingsClickListener on its button.
                showDialog(1);
            } else {
                int accountId = getIntent().getIntExtra("ACCOUNT_ID", -1);
                if (accountId != -1) {
                    CommonUtils.selectAccount(accountSpinner, accountId, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            postResultMessage(-1);
        }
    }

    /**
     * Mailbox "O" with no operation reopens a stored mail with its recipients, subject, body and
     * attachments. Mailbox "I", passed for a mail from any other box, builds a reply, reply-all or
     * forward. Any other combination leaves the fields as they are.
     */
    private void loadMail(int mailId, String mailbox, String emailOp) {
        MailSummary mailSummary = DaoProvider.getMailDao().getMail(mailId);

        if ("O".equals(mailbox) && CommonUtils.isEmpty(emailOp)) {
            if (mailSummary != null) {
                // The fields take the summary's accessors as written: To from getFrom, subject
                // from getBcc, body from getSentDate, and the copy and blind copy fields through
                // fillRecipients.
                toField.setText(mailSummary.getFrom());
                fillRecipients(mailSummary);
                subjectField.setText(mailSummary.getBcc());
                bodyField.setText(mailSummary.getSentDate());

                // The stored attachments replace the contents of the list the adapter shows, so a
                // list restored after rotation stays the one displayed. With none, it is kept.
                if (mailSummary.getAttachments() != null) {
                    attachments.clear();
                    attachments.addAll(mailSummary.getAttachments());
                }

                // Shows the list, or hides it when it is empty.
                refreshAttachments();
            }
        } else if ("I".equals(mailbox)) {
            if ("reply".equals(emailOp)) {
                // A reply addresses the bare addresses from getSubject, puts the reply prefix
                // before getBcc as the subject, and quotes getSentDate below blank lines.
                String fromAddr = mailSummary.getSubject();
                toField.setText(extractAddresses(fromAddr));
                subjectField.setText(getString(R.string.reply_mail_prefix) + mailSummary.getBcc());
                fillRecipients(mailSummary);
                appendQuotedText(mailSummary);
            } else if ("reply_all".equals(emailOp)) {
                // Reply-all starts from the getSubject addresses, then adds each comma-separated
                // entry of getFrom except one naming the selected account.
                String fromAddr = mailSummary.getSubject();
                String to = mailSummary.getFrom();
                // When getFrom is empty, the To field keeps whatever handleViewIntent put there.
                if (!CommonUtils.isEmpty(to)) {
                    String[] allTo = to.split(",");
                    if (allTo != null) {
                        ArrayList<String> allToArray = new ArrayList<String>();
                        EmailAddress myAccount = (EmailAddress) accountSpinner.getSelectedItem();
                        for (String tmpTo : allTo) {
                            if (!tmpTo.equalsIgnoreCase("<" + myAccount.getAddress() + ">")) {
                                allToArray.add(tmpTo);
                            }
                        }

                        // The getSubject addresses come first; extractAddresses then strips the
                        // angle brackets from every entry.
                        StringBuffer allToStr = new StringBuffer(fromAddr).append(",");
                        for (String tmpTo : allToArray) {
                            allToStr.append(tmpTo).append(",");
                        }

                        toField.setText(extractAddresses(allToStr.toString()));
                    }
                }
                subjectField.setText(getString(R.string.reply_mail_prefix) + mailSummary.getBcc());
                fillRecipients(mailSummary);
                appendQuotedText(mailSummary);
            } else if ("forward".equals(emailOp)) {
                // Forwarding clears To and hides both copy rows. The body is the stripped text
                // alone, without the blank lines and title that appendQuotedText adds, and the
                // attachment list is left unchanged.
                toField.setText("");
                ccRow.setVisibility(View.GONE);
                bccRow.setVisibility(View.GONE);
                subjectField.setText(getString(R.string.forward_mail_prefix) + mailSummary.getBcc());
                bodyField.setText(CommonUtils.stripHtml(mailSummary.getSentDate()));
            }
        }

    }

    /**
     * Flips the copy and blind copy rows independently and clears a row's text when it is
     * revealed. With a menu item, its icon and title end up matching the blind copy row, since
     * that row is handled last; onCreate passes null, which skips the item.
     */
    private void toggleCcBcc(MenuItem item) {
        if (ccRow.getVisibility() == View.GONE) {
            ccRow.setVisibility(View.VISIBLE);
            ((MultiAutoCompleteTextView) findViewById(R.id.edit_new_mail_cc)).setText("");

            if (item != null) {
                item.setIcon(R.drawable.icon_menu_remove_cc_bcc);
                item.setTitle(getString(R.string.new_mail_menu_remove_cc_bcc));
            }
            ccBccShown = true;
        } else if (ccRow.getVisibility() == View.VISIBLE) {
            ccRow.setVisibility(View.GONE);
            if (item != null) {
                item.setIcon(R.drawable.icon_menu_cc_bcc);
                item.setTitle(getString(R.string.new_mail_menu_show_cc_bcc));
            }
        }

        if (bccRow.getVisibility() == View.GONE) {
            bccRow.setVisibility(View.VISIBLE);
            ((MultiAutoCompleteTextView) findViewById(R.id.edit_new_mail_bcc)).setText("");

            if (item != null) {
                item.setIcon(R.drawable.icon_menu_remove_cc_bcc);
                item.setTitle(getString(R.string.new_mail_menu_remove_cc_bcc));
            }
            ccBccShown = true;
        } else if (bccRow.getVisibility() == View.VISIBLE) {
            bccRow.setVisibility(View.GONE);
            if (item != null) {
                item.setIcon(R.drawable.icon_menu_cc_bcc);
                item.setTitle(getString(R.string.new_mail_menu_show_cc_bcc));
            }
        }
    }

    /**
     * The summary's getTo fills the copy field and getCc the blind copy field; either one being
     * non-empty makes both rows visible.
     */
    private void fillRecipients(MailSummary mailSummary) {
        if (!CommonUtils.isEmpty(mailSummary.getTo())) {
            ccRow.setVisibility(View.VISIBLE);
            bccRow.setVisibility(View.VISIBLE);
            ccField.setText(extractAddresses(mailSummary.getTo()));
        }

        if (!CommonUtils.isEmpty(mailSummary.getCc())) {
            ccRow.setVisibility(View.VISIBLE);
            bccRow.setVisibility(View.VISIBLE);
            bccField.setText(extractAddresses(mailSummary.getCc()));
        }
    }

    // Addresses are checked for a new mail, a reply and a forward, not for an Outbox mail.
    private boolean validateAddresses(boolean valid, MultiAutoCompleteTextView textField, String addresses) {
        String[] addArray = addresses.split(",");

        if (mailId == -1) {
            for (String add : addArray) {
                if (!CommonUtils.isValidEmail(add)) {
                    textField.setError(getString(R.string.error_msg_account_email_addr));
                    // Stops at the first failing address, so each field gets at most one error.
                    return false;
                }
            }
        } else {
            // Reads FROM_MAILBOX from the intent again, the same extra that onCreate already
            // stored.
            fromMailbox = getIntent().getStringExtra("FROM_MAILBOX");
            if (!"O".equals(fromMailbox)) {
                for (String add : addArray) {
                    if (!CommonUtils.isValidEmail(add)) {
                        textField.setError(getString(R.string.error_msg_account_email_addr));
                        return false;
                    }
                }
            }
        }

        // Returns the incoming flag when every address passes, so a false from an earlier field
        // carries through.
        return valid;
    }

    /**
     * An empty required field gets its error and fails. An empty optional field skips the checks.
     */
    private boolean validateField(boolean valid, MultiAutoCompleteTextView textField,
            boolean required) {
        // Trimmed, so a field holding only spaces counts as empty.
        String value = textField.getText().toString().trim();
        if (required) {
            if (value.length() == 0) {
                textField.setError(getString(R.string.error_msg_new_mail_empty_receiver));
                return false;
            }
            return validateAddresses(valid, textField, value);
        } else {
            if (!CommonUtils.isEmpty(value)) {
                return validateAddresses(valid, textField, value);
            }
        }

        return valid;
    }

    private void handleViewIntent() {
        String action = getIntent().getAction();
        if ((Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SENDTO.equals(action)) && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            if ("mailto".equals(uri.getScheme())) {
                String recipient = uri.toString().substring("mailto".length() + 1);
                toField.setText(recipient);
            } else {
                String recipient = uri.getSchemeSpecificPart();
                if (recipient != null) {
                    toField.setText(recipient);
                }
            }
        }
    }

    /**
     * Queues the code instead of acting on it directly, so the caller finishes its own steps
     * first; Handler.sendMessage may be called from any thread, including the one that
     * saveDraftInBackground starts.
     */
    void postResultMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        messageHandler.sendMessage(msg);
    }

    /**
     * Replaces the body with five blank lines, the original-mail title and the HTML-stripped
     * getSentDate text. buildMail trims the body, so those leading lines disappear when nothing is
     * typed above them.
     */
    private void appendQuotedText(MailSummary mailSummary) {
        String oriBodyText = CommonUtils.stripHtml(mailSummary.getSentDate());
        StringBuffer sb = new StringBuffer("\n\n\n\n\n");
        sb.append(getString(R.string.original_mail_content_title)).append("\n");
        sb.append(oriBodyText);
        bodyField.setText(sb);
    }

    /**
     * One adapter of contact addresses serves all three address fields; the comma tokenizer
     * separates picked entries with commas, which matches the comma splitting in
     * validateAddresses.
     */
    private void setupAutoComplete() {
        ArrayList contacts = DaoProvider.getSettingsDao().getContactEmails(getBaseContext());
        ArrayAdapter toAdapter = new ArrayAdapter(CreateNewMailActivity.this, android.R.layout.simple_dropdown_item_1line, contacts);
        toField.setAdapter(toAdapter);
        toField.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        ccField.setAdapter(toAdapter);
        ccField.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        bccField.setAdapter(toAdapter);
        bccField.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    }

    /**
     * Cancel goes through ValidateBeforeExitListener rather than finishing directly.
     */
    private void setupListeners() {
        cancelButton.setOnClickListener(new ValidateBeforeExitListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        sendButton.setOnClickListener(new SendMailClickListener(this));
    }

    /**
     * Shows an indeterminate progress dialog and stores it in progressDialog before the thread
     * starts, so the field is already set when that thread runs.
     */
    final void saveDraftInBackground() {
        progressDialog = ProgressDialog.show(this, getResources().getText(
                R.string.progress_bar_title), getString(R.string.progress_bar_msg), true);
        new SaveDraftThread(this).start();
    }

    /**
     * Creates the adapter on the first non-empty call and only notifies it afterwards. The list
     * height is 24 pixels per attachment, so three attachments give 72. An empty list is hidden,
     * and a null list leaves the view untouched.
     */
    private void refreshAttachments() {
        if (attachments != null) {
            if (attachments.size() > 0) {
                if (attachAdapter == null) {
                    attachAdapter = new com.talmevio.ame.common.adapter.AttachmentAdapter(this, R.layout.attach_item, attachments);
                    attachList.setAdapter(attachAdapter);
                } else {
                    attachAdapter.notifyDataSetChanged();
                }

                attachList.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = attachList.getLayoutParams();
                params.height = attachments.size() * 24;
                attachList.setLayoutParams(params);
            } else {
                attachList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the string resource id R.string.new_mail_select_attached_title as the request code,
     * which onActivityResult does not check. Without mounted external storage, an error dialog is
     * shown instead.
     */
    private void browseFile() {
        if (CommonUtils.isExternalStorageMounted()) {
            startActivityForResult(new Intent(this, BrowseFileActivity.class), R.string.new_mail_select_attached_title);
        } else {
            CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_error), getString(R.string.common_sdcard_error),
                    R.drawable.icon_error, new DismissClickListener(this), null).show();
        }
    }

    /**
     * False when the DAO returns null or an empty list.
     */
    private boolean hasAccounts() {
        ArrayList accountList = DaoProvider.getAccountDao().getEmailAddresses();
        if (accountList == null || accountList.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Reads the current screen into a new MailData. Copy and blind copy are empty strings whenever
     * their rows are hidden, so hiding a row drops whatever it holds.
     */
    private MailData buildMail() {
        MailData aMail = new MailData();
        EmailAddress selectedAccount = (EmailAddress) accountSpinner.getSelectedItem();
        // Integer.parseInt throws NumberFormatException for a non-numeric name; callers with a try
        // block turn that into their failure code.
        int accountId = Integer.parseInt(selectedAccount.getName());
        String from = selectedAccount.getAddress();
        String to = toField.getText().toString().trim();
        String cc = ccRow.getVisibility() == View.VISIBLE ? ccField.getText().toString().trim() : "";
        String bcc = bccRow.getVisibility() == View.VISIBLE ? bccField.getText().toString().trim() : "";
        String subject = subjectField.getText().toString().trim();
        String bodyText = bodyField.getText().toString().trim();

        // The account id is passed through the priority setter.
        aMail.setPriority(accountId);
        aMail.setFrom(from);
        aMail.setTo(to);
        aMail.setCc(cc);
        aMail.setBcc(bcc);
        aMail.setSubject(subject);
        aMail.setBody(bodyText);
        // The attachment list itself is set, not a copy, and only when it is non-empty.
        if (attachments != null && attachments.size() > 0) {
            aMail.setAttachFiles(true);
            aMail.setAttachments(attachments);
        } else {
            aMail.setAttachFiles(false);
        }

        return aMail;
    }

    /**
     * Stores the mail as category "O" with a "yyyy-MM-dd HH:mm:ss" tag. It posts 2 and finishes on
     * success, 3 when the DAO returns -1 or an exception is thrown, and 11 when internal space is
     * low.
     */
    final void saveDraft() {
        try {
            if (CommonUtils.hasEnoughInternalSpace()) {
                MailData aMail = buildMail();
                aMail.setCategory("O");
                aMail.setEncrypted(false);
                aMail.setTag(DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd HH:mm:ss"));

                // Always inserts a new row, even when mailId names a stored mail; updateDraft is
                // the path that rewrites that row.
                long ret = DaoProvider.getMailDao().insertMail(aMail, attachments,
                        getSelectedAccountId(), false);
                if (ret == -1) {
                    postResultMessage(3);
                } else {
                    postResultMessage(2);
                    finish();
                }
            } else {
                postResultMessage(11);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            postResultMessage(3);
        }
    }

    /**
     * Goes through saveMail with mailId and also sets charset "O". There is no try block, so
     * exceptions reach the caller, SaveDraftThread, which posts 3.
     */
    final void updateDraft() {
        if (CommonUtils.hasEnoughInternalSpace()) {
            MailData aMail = buildMail();
            aMail.setCharset("O");
            aMail.setCategory("O");
            aMail.setEncrypted(false);
            aMail.setTag(DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd HH:mm:ss"));

            long ret = saveMail(aMail, attachments);
            if (ret == -1) {
                postResultMessage(3);
            } else {
                postResultMessage(2);
                finish();
            }
        } else {
            postResultMessage(11);
        }
    }

    /**
     * Files the mail as category "S" with no space check. A -1 insert posts 7, success finishes
     * without posting a code, and an exception posts -1.
     */
    final void saveToSentBox() {
        try {
            MailData aMail = buildMail();
            aMail.setCategory("S");
            aMail.setEncrypted(false);
            aMail.setTag(DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd HH:mm:ss"));
            long ret = DaoProvider.getMailDao().insertMail(aMail, attachments,
                    getSelectedAccountId(), false);
            if (ret == -1) {
                postResultMessage(7);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            postResultMessage(-1);
        }
    }

    /**
     * Invalid input posts nothing; only the field errors show. With no network it posts 4. After
     * sending, success posts 6 (or 9 when space is low) and failure posts 5 (or 10 when space is
     * low). An exception posts 5.
     */
    final void sendMail() {
        try {
            // validateInputs sets errors on the failing fields, so an invalid mail ends here
            // without a code.
            boolean valid = validateInputs();
            if (valid) {
                if (CommonUtils.isNetworkConnected(getBaseContext())) {
                    int accountId = getSelectedAccountId();
                    AccountConfig emailAccount = DaoProvider.getAccountDao().getAccount(accountId);
                    MailSender sender = null;
                    boolean sentSsl = false;
                    // When getAccount returns null, sender stays null and the send call below
                    // throws, which the catch turns into 5.
                    if (emailAccount != null) {
                        // The account's isAuth flag picks sendSsl over send.
                        sentSsl = emailAccount.isAuth();
                        sender = new MailSender(emailAccount, sentSsl);
                    }

                    MailData aMail = buildMail();
                    boolean retValue = sentSsl ? sender.sendSsl(aMail, false) : sender.send(aMail, false);

                    if (retValue) {
                        if (CommonUtils.hasEnoughInternalSpace()) {
                            postResultMessage(6);
                        } else {
                            postResultMessage(9);
                        }
                    } else {
                        if (CommonUtils.hasEnoughInternalSpace()) {
                            postResultMessage(5);
                        } else {
                            postResultMessage(10);
                        }
                    }
                } else {
                    postResultMessage(4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This expects SendMailClickListener to have created progressDialog before sendMail
            // runs.
            progressDialog.dismiss();
            Log.e("[AndroidMobileEmail]", e.toString());
            postResultMessage(5);
        }
    }

    /**
     * Parses the same spinner item name as buildMail; it throws if nothing is selected or if the
     * name is not numeric.
     */
    private int getSelectedAccountId() {
        EmailAddress selectedAccount = (EmailAddress) accountSpinner.getSelectedItem();
        int accountId = Integer.parseInt(selectedAccount.getName());

        return accountId;
    }

    final boolean validateInputs() {
        boolean valid = true;

        // Every shown field is checked even after one fails, so each bad field gets its own error;
        // the result stays true only if all of them pass.
        valid = validateField(valid, toField, true);
        if (ccRow.getVisibility() == View.VISIBLE) {
            valid = validateField(valid, ccField, false);
        }
        if (bccRow.getVisibility() == View.VISIBLE) {
            valid = validateField(valid, bccField, false);
        }

        return valid;
    }

    /**
     * Moves the sent Outbox mail to "S", storing the recipients, subject and body that were sent.
     * Its attachment rows are left as they are.
     */
    final void updateOutboxMail() {
        try {
            MailData aMail = buildMail();
            aMail.setCharset("O");
            aMail.setCategory("S");
            aMail.setEncrypted(false);
            aMail.setTag(DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd HH:mm:ss"));
            // The return value is ignored and exceptions are only logged, so a failed update is
            // not reported.
            saveMail(aMail, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
        }
    }

    /**
     * Calls updateFolder with mailId and the folder codes "S" then "O"; a failure is only logged.
     */
    final void updateMailStatus() {
        try {
            DaoProvider.getMailDao().updateFolder(mailId, "S", "O");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.getMessage());
        }
    }

    /**
     * Ignores a position at or past the end; otherwise it removes the entry and refreshes, which
     * hides the list when the last one goes.
     */
    public void removeAttachment(int pos) {
        if (pos < attachments.size()) {
            attachments.remove(pos);
            refreshAttachments();
        }
    }

    @Override
    protected void onActivityResult(int reqid, int resultid, Intent data) {
        super.onActivityResult(reqid, resultid, data);
        // Any OK result is taken as an attachment whatever reqid is, and data is expected to be
        // non-null then. Bundle.getLong gives 0 when ATTACHMENT_SIZE is missing, and the full path
        // becomes the attachment name.
        if (RESULT_OK == resultid) {
            Bundle bundle = data.getExtras();
            String path = bundle.getString("ATTACHMENT_PATH");
            Long size = bundle.getLong("ATTACHMENT_SIZE");
            Attachment tmp = new Attachment();
            tmp.setName(path);
            tmp.setSize(size.longValue());
            attachments.add(tmp);
            refreshAttachments();
        }
    }

    /**
     * Initializes the UI fields for the Message compose screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        // A mailto: link can open this screen before any other screen has set up the database.
        DatabaseManager.setAppContext(this);
        DatabaseManager.initHelper();
        DaoProvider.setContext(getApplicationContext());
        setContentView(R.layout.new_mail);

        try {
            // On rotation, the saved list replaces the fresh one only when it is non-empty, and
            // the cc/bcc rows are toggled back when ccBcc was saved as true.
            if (savedInstanceState != null) {
                initViews();
                ArrayList tmpAttachments = (ArrayList) savedInstanceState.getSerializable("attachs");
                if (tmpAttachments != null && tmpAttachments.size() > 0) {
                    attachments = tmpAttachments;
                    refreshAttachments();
                }
                if (savedInstanceState.getBoolean("ccBcc")) {
                    toggleCcBcc(null);
                }
            } else {
                initViews();
            }
            // handleViewIntent runs before loadMail, so a stored mail can overwrite a mailto
            // recipient in To.
            setupListeners();
            handleViewIntent();
            setupAutoComplete();

            mailId = getIntent().getIntExtra("MAIL_ID", -1);
            if (mailId != -1) {
                fromMailbox = getIntent().getStringExtra("FROM_MAILBOX");
                // Any FROM_MAILBOX other than "O", null included, loads as "I" with the
                // EMAIL_OPERATION extra.
                if ("O".equals(fromMailbox)) {
                    loadMail(mailId, "O", null);
                } else {
                    String emailOp = getIntent().getStringExtra("EMAIL_OPERATION");
                    loadMail(mailId, "I", emailOp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            postResultMessage(-1);
        }
    }

    /**
     * showDialog calls this once per id and reuses the dialog afterwards. Ids 1 and 8 come from
     * direct showDialog calls, and the others are the numbers posted through postResultMessage. Id
     * 8 gets three listeners: save and exit, ignore, and finish. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case -1:
            String errorMsg = getString(R.string.common_known_error);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_error), errorMsg,
                    R.drawable.icon_error, new CloseClickListener(this), null);
        case 1:
            String accountMessage = getString(R.string.new_mail_no_account_existed);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_error), accountMessage,
                    R.drawable.icon_error, new AccountSettingsClickListener(this), null);
        case 3:
            String draftFailedMsg = getString(R.string.msg_new_mail_save_as_draft_failed);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_error), draftFailedMsg,
                    R.drawable.icon_error, new IgnoreClickListener(this), null);
        case 4:
            String noNetworkMsg = getString(R.string.common_network_unavailable);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_error), noNetworkMsg,
                    R.drawable.icon_error, new NoNetworkClickListener(this), null);
        case 5:
            String sendFailedMsg = getString(R.string.msg_new_mail_send_mail_failed);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_error), sendFailedMsg,
                    R.drawable.icon_error, new KeepAsDraftClickListener(this), null);
        case 6:
            String saveMsg = getString(R.string.msg_new_mail_send_mail_success);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_confirm), saveMsg,
                    R.drawable.icon_info, new SaveToSentClickListener(this), null);
        case 7:
            String outboxFailedMsg = getString(R.string.msg_new_mail_save_to_sent_box_failed);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_error), outboxFailedMsg,
                    R.drawable.icon_error, new BackExitClickListener(this), null);
        case 8:
            String backExitMsg = getString(R.string.msg_new_mail_cancel_confirm);
            return CommonUtils.createThreeButtonDialog(this,
                    getString(R.string.common_title_warning), backExitMsg,
                    R.drawable.icon_alert, new SaveAndExitClickListener(this),
                    new IgnoreDialogClickListener(this), new FinishClickListener(this));
        case 9:
            String sentNoSpaceMsg = getString(R.string.msg_new_mail_send_mail_success_storage_unavailable);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_information), sentNoSpaceMsg,
                    R.drawable.icon_alert, new CloseScreenClickListener(this), null);
        case 10:
            String unsentNoSpaceMsg = getString(R.string.msg_new_mail_send_mail_failed_storage_unavailable);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_information), unsentNoSpaceMsg,
                    R.drawable.icon_alert, new ExitListener(this), null);
        case 11:
            String noSpaceMsg = getString(R.string.msg_new_mail_save_as_draft_storage_unavailable);
            return CommonUtils.createTwoButtonDialog(this,
                    getString(R.string.common_title_information), noSpaceMsg,
                    R.drawable.icon_alert, new ExitClickListener(this), null);
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The remove title is offered at first only for a stored mail whose cc row is already
        // visible; after that, toggleCcBcc keeps the item's title and icon in step. Ids 1 and 2
        // are the cases of onOptionsItemSelected.
        if (mailId != -1 && ccRow.getVisibility() == View.VISIBLE) {
            menu.add(0, 1, 0, R.string.new_mail_menu_remove_cc_bcc).setIcon(R.drawable.icon_menu_remove_cc_bcc);
        } else {
            menu.add(0, 1, 0, R.string.new_mail_menu_show_cc_bcc).setIcon(R.drawable.icon_menu_cc_bcc);
        }
        menu.add(0, 2, 0, R.string.new_mail_menu_add_attach).setIcon(
                R.drawable.icon_menu_add_attached);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loaded-mail state; exceptions from the ad view are only logged.
        mailId = -1;
        fromMailbox = null;
        try {
            AdView adView = (AdView) findViewById(R.id.umAd);
            if (adView != null)
                adView.onDestroy();
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks through dialog 8 only when To has text; with To empty, the screen closes even
        // if a subject or body was typed. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!CommonUtils.isEmpty(toField.getText().toString())) {
                showDialog(8);
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, unknown ids included.
        switch (item.getItemId()) {
        case 1:
            toggleCcBcc(item);
            break;
        case 2:
            browseFile();
            break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored as a Serializable, so every Attachment in it must be serializable for
        // the save to succeed.
        outState.putSerializable("attachs", attachments);
        outState.putBoolean("ccBcc", ccBccShown);
    }
}
