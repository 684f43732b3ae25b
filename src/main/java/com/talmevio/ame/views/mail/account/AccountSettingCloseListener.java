/*
 * Closes the account settings screen from a view click, first restarting automatic receiving when
 * the activity's autoReceiveStarted flag is set.
 */
package com.talmevio.ame.views.mail.account;

import android.view.View;

/**
 * 关闭本Activity。
 */
class AccountSettingCloseListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    AccountSettingCloseListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // 若用户开通了自动收信，则需要重新启动自动收信
        if (activity.autoReceiveStarted) {
            // Only the flag is checked here; the auto-sync checkbox is not consulted.
            activity.startAutoReceive();
        }
        activity.finish();
    }
}
