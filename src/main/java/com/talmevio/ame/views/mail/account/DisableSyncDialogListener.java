/*
 * Confirms turning automatic receiving off: it unchecks the auto-sync box, clears the activity's
 * flag, then saves.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 确认关闭自动收信动作监听器。
 */
class DisableSyncDialogListener implements DialogInterface.OnClickListener {
    final AccountSettingActivity activity;

    /**
     * 构造本类。
     * 
     * @param activity 父Activity。
     */
    DisableSyncDialogListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.autoSyncCheck.setChecked(false);
        activity.autoReceiveStarted = false;
        // accountId -1 marks a new account, so it is added; any other id updates that stored
        // account.
        if (activity.accountId == -1) {
            activity.addAccount();
        } else {
            activity.saveAccount(activity.accountId);
        }
    }
}
