/*
 * Shows one stored mail at a time from a list of mail ids that the intent's filter selects, and
 * lets the user step through the list, delete a mail or open the composer. onCreate reads the
 * extras, loads the id list, wires the listener classes and shows the mail at position. The
 * package-private fields position, mailList, mailId and the two arrow buttons are shared with
 * those listeners: each one moves position, calls showCurrentMail, then resets mailId. Deletion
 * starts from the options menu and goes straight to deleteCurrentMail or first through a
 * confirmation dialog, depending on a stored setting.
 */
package com.talmevio.ame.views.mail.content;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.adapter.AttachmentAdapter;
import com.talmevio.ame.common.model.MailSummary;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.AdView;

/**
 * 邮件内容界面。
 */
public class MailContentActivity extends Activity implements ResourceConstants {

    /** 当前邮件 */
    int position;

    /**
     * Raw list of mail ids stored as Integer, in query order, indexed by position; the casts in
     * this class and the listeners throw ClassCastException if anything else is stored in it.
     */
    ArrayList mailList;

    /**
     * 在此列中，I表Inbox，O表发件箱，S表草稿箱，T表回收站
     */
    private String mailBoxType;

    /** 邮件 */
    private MailSummary currentMail;

    /** 附件列表 */
    private AttachmentAdapter attachmentAdapter;

    /** 上一份邮件 */
    ImageView prevButton;

    /** 下一份邮件 */
    ImageView nextButton;

    /** 回复按钮 */
    private Button replyButton;

    /** 回复全部按钮 */
    private Button replyAllButton;

    /** 转发按钮 */
    private Button forwardButton;

    /** 邮件序号 */
    int mailId;

    /** 当前帐号 */
    private int accountId;

    /** 是否显示删除确认对话框 */
    private boolean showDeleteConfirm = true;

    /**
     * 刷新上一份、下一份按钮的可见性。
     */
    private void updateNavigationButtons() {
        // 假如邮件集合小于或等于1封，则上一份、下一份按键应该都被隐藏
        if (mailList.size() > 1) {
            // 假如此份邮件为邮件集合中的第1封，则上一份按键应该被隐藏
            if (position == 0) {
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
            // 假如此份邮件为邮件集合中的最后1封，则下一份按键应该被隐藏
            else if (position + 1 == mailList.size()) {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // With zero or one mail, neither arrow shows. When position lies strictly between the
            // first and last mail, this method changes neither arrow, so both keep the visibility
            // the layout gave them.
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 打开写邮件界面。
     * <ul>
     * <li>reply: 回复</li>
     * <li>reply_all: 回复全部</li>
     * <li>forward: 转发</li>
     * </ul>
     */
    final void openComposer(final String operation) {
        // mailId must already match the shown mail. onCreate, the navigation listeners and
        // deleteCurrentMail set it; showCurrentMail does not. Request code 1 marks the composer
        // result.
        final Intent intent = new Intent(this, CreateNewMailActivity.class);
        // The box letter passed is this screen's mailBoxType, not the mail's own folder.
        intent.putExtra("MAIL_ID", mailId);
        intent.putExtra("FROM_MAILBOX", mailBoxType);
        intent.putExtra("EMAIL_OPERATION", operation);
        intent.putExtra("ACCOUNT_ID", accountId);
        startActivityForResult(intent, 1);
    }

    /**
     * 绑定监听器。
     */
    private void bindClickListeners() {
        // Each listener keeps this activity and reads or writes its fields, so findViews must run
        // first; a null button throws NullPointerException, which onCreate's catch only logs.
        prevButton.setOnClickListener(new PrevMailListener(this));
        nextButton.setOnClickListener(new NextMailListener(this));
        replyButton.setOnClickListener(new ReplyClickListener(this));
        replyAllButton.setOnClickListener(new ReplyAllClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
    }

    /**
     * 找元素。
     */
    private void findViews() {
        // Runs after setContentView(R.layout.mail_content). Before that, findViewById finds none of
        // these views.
        prevButton = (ImageView) findViewById(R.id.mail_content_mail_left);
        nextButton = (ImageView) findViewById(R.id.mail_content_mail_right);
        replyButton = (Button) findViewById(R.id.button_mail_content_reply);
        replyAllButton = (Button) findViewById(R.id.button_mail_content_reply_all);
        forwardButton = (Button) findViewById(R.id.button_mail_content_forward);
    }

    /**
     * 根据箱转邮件类型更新标题
     */
    private void updateTitle() {
        // Putting the constant first lets a null mailBoxType fall through to the plain detail
        // title. Example: "I" gives the inbox name, then " - ", then the detail text.
        if ("O".equals(mailBoxType)) {
            setTitle(getText(R.string.main_outbox).toString() + " - "
                    + getText(R.string.mail_content_detail).toString());
        } else if ("I".equals(mailBoxType)) {
            setTitle(getText(R.string.main_inbox).toString() + " - "
                    + getText(R.string.mail_content_detail).toString());
        } else if ("T".equals(mailBoxType)) {
            setTitle(getText(R.string.main_trashbox).toString() + " - "
                    + getText(R.string.mail_content_detail).toString());
        } else if ("S".equals(mailBoxType)) {
            setTitle(getText(R.string.main_sentbox).toString() + " - "
                    + getText(R.string.mail_content_detail).toString());
        } else {
            setTitle(getText(R.string.mail_content_detail).toString());
        }
    }

    /**
     * 显示当前条目。
     */
    @SuppressWarnings("unchecked")
    final void showCurrentMail() {
        try {
            // 若邮件集合为空
            if (mailList.size() == 0) {
                ((TextView) findViewById(R.id.mail_content_empty))
                        .setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.mail_content_mail_position)).setText("0/0");
            } else {
                // 邮件计数
                final TextView counter = (TextView) findViewById(R.id.mail_content_mail_position);
                // position may equal the list size, one past the end; the counter then shows
                // position itself and the last mail is loaded. Example: size 3, position 3 shows
                // "3/3" and loads index 2, while position 0 shows "1/3".
                if (position == mailList.size()) {
                    counter.setText(position + "/" + mailList.size());
                    // currentMail is replaced here; the menu, deleteCurrentMail and the delete
                    // dialogs all read it afterwards.
                    currentMail = DaoProvider.getMailDao()
                            .getMail(((Integer) mailList.get(position - 1)).intValue());
                } else {
                    counter.setText(position + 1 + "/" + mailList.size());
                    currentMail = DaoProvider.getMailDao()
                            .getMail(((Integer) mailList.get(position)).intValue());
                }

                // 主题
                final TextView senderPromptText = (TextView) findViewById(R.id.mail_content_title_sender);
                // This row pairs the sender prompt with the value of getSubject(); each row below
                // likewise fills its view from the getter shown, whatever the view id names.
                final TextView senderText = (TextView) findViewById(R.id.mail_content_sender);
                senderPromptText.setText(R.string.mail_content_sender);
                senderText.setText(currentMail.getSubject());

                // 发件人
                final TextView receiverPromptText = (TextView) findViewById(R.id.mail_content_title_receiver);
                final TextView receiverText = (TextView) findViewById(R.id.mail_content_receiver);
                receiverPromptText.setText(R.string.mail_content_receiver);
                receiverText.setText(currentMail.getFrom());

                // 收件人
                if (!CommonUtils.isEmpty(currentMail.getTo())) {
                    ((LinearLayout) findViewById(R.id.mail_content_layout_cc))
                            .setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.mail_content_cc))
                            .setText(currentMail.getTo());
                } else {
                    // When CommonUtils.isEmpty reports the getTo() value empty, the whole row is
                    // GONE and takes no layout space.
                    findViewById(R.id.mail_content_layout_cc).setVisibility(View.GONE);
                }

                // 抄送人
                if (!CommonUtils.isEmpty(currentMail.getCc())) {
                    ((LinearLayout) findViewById(R.id.mail_content_layout_bcc))
                            .setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.mail_content_bcc))
                            .setText(currentMail.getCc());
                } else {
                    // The same rule applies to the row filled from getCc().
                    findViewById(R.id.mail_content_layout_bcc).setVisibility(View.GONE);
                }

                // 密送人
                ((TextView) findViewById(R.id.mail_content_subject))
                        .setText(currentMail.getBcc());

                // 正文
                final WebView contentWebView = (WebView) findViewById(R.id.mail_content_content);
                // JavaScript stays off for the HTML that is loaded below.
                contentWebView.getSettings().setJavaScriptEnabled(false);
                // getSentDate() with every newline removed is loaded as utf-8 text/html with an
                // empty base URL; a null value throws NullPointerException, which the outer catch
                // logs.
                contentWebView.loadDataWithBaseURL("", currentMail
                        .getSentDate().replaceAll("\n", ""), "text/html",
                        "utf-8", "");

                // 附件列表
                final ListView attachmentList = (ListView) findViewById(R.id.mail_content_attachlist);
                // A new AttachmentAdapter is built on every call, replacing the previous mail's
                // adapter.
                final List list = currentMail.getAttachments();
                if (list.size() > 0) {
                    attachmentAdapter = new AttachmentAdapter(this,
                            R.layout.attach_item, list);
                    attachmentList.setAdapter(attachmentAdapter);
                    attachmentList.setVisibility(View.VISIBLE);

                    // 必须动态设定
                    final ViewGroup.LayoutParams lp = attachmentList.getLayoutParams();
                    // The list height is set to 24 pixels per attachment; for example, 3
                    // attachments give a height of 72.
                    lp.height = currentMail.getAttachments().size() * 24;
                    attachmentList.setLayoutParams(lp);
                } else {
                    // With no attachments the list is GONE, so the previous mail's list does not
                    // stay visible.
                    attachmentList.setVisibility(View.GONE);
                }

                // 假如此邮件为未读邮件，则将此邮件标记为已读
                if ("N".equals(currentMail.getBody())) {
                    // When getBody() equals "N", the DAO sets "Y" for the key getPriority(); the
                    // currentMail object itself is not changed.
                    DaoProvider.getMailDao().updateReadStatus(
                            currentMail.getPriority(), "Y");
                }
            }
        } catch (final Exception e) {
            // Any exception while loading or binding is logged and swallowed, leaving the views
            // partly updated.
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
        }
    }

    /**
     * 删除当前邮件。
     */
    final void deleteCurrentMail() {
        try {
            // 当邮件箱不在回收站时，邮件只转入回收站，当邮件箱为回收站时，邮件彻底删除，
            if (!currentMail.getFolder().equals("T")) {
                // The mail key is getPriority(), and the current folder is passed as the third
                // argument.
                DaoProvider.getMailDao().updateFolder(
                        currentMail.getPriority(), "T", currentMail.getFolder());
            } else {
                DaoProvider.getMailDao().deleteMail(currentMail.getPriority());
            }

            // 假如邮件成功删除
            final int num = 0;
            // position is an int, so mailList.remove(position) below removes by index, not by
            // value.
            if (num != -1) {
                // 将邮件从邮件集合中移除
                mailList.remove(position);

                // 判断并设置邮件箱索引
                if (position == mailList.size()) {
                    // If the last mail was deleted, position now equals the size, and the new
                    // last mail is shown. Otherwise the next mail has moved up to position.
                    position = mailList.size() - 1;
                }

                // 判断：假如邮件集合不为0，则显示下一封邮件，否则关闭此界面
                if (mailList.size() > 0) {
                    // The view reloads before mailId is refreshed. Example: with ids [7,8,9],
                    // deleting at position 1 leaves [7,9]; position stays 1, so mail 9 is shown
                    // and mailId becomes 9.
                    showCurrentMail();
                    mailId = (Integer) mailList.get(position);
                    Toast.makeText(this,
                            getResources().getText(R.string.common_delete_success_msg), Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Deleting the only mail empties the list, and the screen closes instead of
                    // showing "0/0".
                    finish();
                }
            } else {
                Toast.makeText(this,
                        getResources().getText(R.string.common_delete_failure_msg), Toast.LENGTH_LONG)
                        .show();
            }
        } catch (final Exception e) {
            // The list, position and view stay wherever the exception stopped them.
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.onError(this);

        // The layout must be set before any findViewById in the try block below.
        setContentView(R.layout.mail_content);
        // The delete-confirm preference is read once here; changes made while this screen is open
        // are not seen until it is recreated.
        showDeleteConfirm = DaoProvider.getSettingsDao().isDeleteConfirm(getBaseContext());
        // A missing extras bundle throws NullPointerException, which the catch below logs; a
        // missing POSITION reads as 0 and missing strings as null.
        try {
            // 获取索引
            position = getIntent().getExtras().getInt("POSITION");

            // 取得邮件条件
            final SendOptions condition = (SendOptions) getIntent().getExtras()
                    .getSerializable("CONDITION");

            // 取得帐户
            final String accountName = getIntent().getExtras().getString(
                    "ACCOUNT_NAME");

            // 取得邮件箱
            mailBoxType = getIntent().getExtras().getString("MESSAGE_BOX_TYPE");

            // 获取当前帐户ID
            accountId = getIntent().getIntExtra("ACCOUNT_ID", -1);

            // 获取邮件序号集合
            mailList = DaoProvider.getMailDao().queryMailIds(condition);

            // 显示帐户
            ((TextView) findViewById(R.id.mail_content_account_text)).setText(getText(
                    R.string.mail_content_account_name).toString()
                    + ": " + accountName);

            // 根据邮件箱类型设置标题
            updateTitle();

            // 找控件
            findViews();

            // 设置监听器
            bindClickListeners();

            // 上一份、下一份按钮准备
            updateNavigationButtons();

            // 取得当前邮件
            mailId = (Integer) mailList.get(position);

            // 显示邮件
            showCurrentMail();
        } catch (final Exception e) {
            // A failure at any step skips the rest. Example: an empty id list makes
            // mailList.get(position) throw, so showCurrentMail and its "0/0" branch are never
            // reached from here.
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
        }
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        super.onCreateDialog(id);
        // Both dialog ids share one builder with delete and cancel buttons and differ only in the
        // message; Android caches the created dialog per id, so each is built once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon).setTitle(R.string.common_title_warning)
                .setPositiveButton(R.string.button_delete,
                        new ConfirmDeleteListener(this)).setNegativeButton(
                        R.string.button_cancel,
                        new CancelDeleteListener(this));
        // Id 0 carries the move-to-trash text and id 1 the permanent-delete text; any other id
        // gets a dialog with no message.
        switch (id) {
        case 0:
            builder.setMessage(R.string.delete_confirm_msg_mail_to_trashbox);
            break;
        case 1:
            builder.setMessage(R.string.delete_confirm_msg_mail);
            break;
        }
        return builder.create();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids 1 and 2 are the ones matched in onOptionsItemSelected; returning true lets the
        // menu show.
        menu.add(0, 1, 0, R.string.menu_new_letter).setIcon(
                R.drawable.icon_menu_new_letter);
        menu.add(0, 2, 0, R.string.menu_mail_content_delete).setIcon(
                R.drawable.icon_menu_delete_selected);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The mail DAO is closed first. Ad view errors are only logged, so super.onDestroy()
        // still runs.
        DaoProvider.getMailDao().closeDatabase();
        try {
            final AdView adView = (AdView) findViewById(R.id.umAd);
            // findViewById returns null when the layout has no view with this id, so the check
            // skips onDestroy in that case.
            if (adView != null) {
                adView.onDestroy();
            }
        } catch (final Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
        case 1:
            final Intent intent = new Intent(this, CreateNewMailActivity.class);
            // The new letter takes its account id from currentMail.getStatus(), not from the
            // accountId field, so it needs a loaded currentMail.
            intent.putExtra("ACCOUNT_ID", currentMail.getStatus());
            startActivity(intent);
            break;
        case 2:
            // 若用户强制要求删除操作需要确认，则弹出确认对话框
            if (showDeleteConfirm) {
                // A mail already in folder "T" gets dialog 1, the permanent-delete text; any other
                // mail gets dialog 0.
                if (currentMail.getFolder().equals("T")) {
                    showDialog(1);
                } else {
                    showDialog(0);
                }
            } else {
                // Without confirmation, the delete runs at once.
                deleteCurrentMail();
            }
            break;
        default:
            break;
        }
        // Returns true for every item, unknown ids included, so each selection counts as handled.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        /*
         * 友盟
         */
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        /*
         * 友盟
         */
        MobclickAgent.onResume(this);
    }
}
