/*
 * Confirms turning automatic receiving on by setting the activity's autoReceiveStarted flag and
 * then saving the settings.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 确认允许自动收信动作监听器。
 */
class EnableSyncDialogListener implements DialogInterface.OnClickListener {
    final AccountSettingActivity activity;

    /**
     * 构造本类。
     * 
     * @param activity 父Activity。
     */
    EnableSyncDialogListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The flag is set first, so it is already true when saveAccountSettings is called.
        activity.autoReceiveStarted = true;
        activity.saveAccountSettings();
    }
}
