/*
 * Starts saving account settings on a click: it fills port defaults, validates the form, shows a
 * progress dialog, and hands the save to SaveThread off the UI thread.
 */
package com.talmevio.ame.views.mail.account;

import android.app.ProgressDialog;
import android.view.View;

import com.talmevio.ame.R;
import com.talmevio.ame.common.util.CommonUtils;

/**
 * 按下保存按钮动作。
 */
class SaveClickListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    SaveClickListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Clicks while the backup/restore tab is showing do nothing.
        if (!"tab_backup_restore".equals(activity.getTabHost()
                .getCurrentTabTag())) {
            if (CommonUtils.isEmpty(activity.pop3HostEdit.getText().toString())
                    || CommonUtils.isEmpty(activity.smtpHostEdit.getText()
                            .toString())) {
                // An empty POP3 or SMTP host triggers refreshFormState before the port defaults
                // and validation run.
                activity.refreshFormState();
            }
            if (CommonUtils.isEmpty(activity.pop3PortEdit.getText().toString())) {
                // Empty ports get the standard POP3 port 110 and SMTP port 25 before validateInput
                // checks the form.
                activity.pop3PortEdit.setText("110");
            }
            if (CommonUtils.isEmpty(activity.smtpPortEdit.getText().toString())) {
                activity.smtpPortEdit.setText("25");
            }
            // The progress dialog is indeterminate and is stored in the activity field before the
            // thread starts, since AccountSettingHandler dismisses that field when it handles a
            // message.
            if (activity.validateInput()) {
                // 显示保存进度对话框
                activity.progressDialog = ProgressDialog.show(activity,
                        activity.getResources().getText(
                                R.string.progress_bar_title), activity
                                .getString(R.string.common_operation_progress_msg),
                        true);

                new SaveThread(this).start();
            }
        }
    }
}
