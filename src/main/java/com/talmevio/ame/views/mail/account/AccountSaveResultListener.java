package com.talmevio.ame.views.mail.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 设定对话框中“创建或更新结果”的动作。
 */
class AccountSaveResultListener implements DialogInterface.OnClickListener {
    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    AccountSaveResultListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * The result is set before finish(), so the caller receives RESULT_OK with this intent. Auto
     * receive restarts when the flag was set or auto-sync is on.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // 在保存完毕后返回到账户列表界面
        final Intent intent = new Intent(activity, AccountActivity.class);
        activity.setResult(Activity.RESULT_OK, intent);

        // 若用户开通了自动收信，则需要重新启动自动收信
        if (activity.autoReceiveStarted || activity.autoSyncCheck.isChecked()) {
            activity.startAutoReceive();
        }
        activity.finish();
    }
}
