/*
 * Ignores the click so the activity stays as it is; AlertDialog closes the dialog itself after
 * calling this listener.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 设定对话框中“忽略”的动作。
 */
class IgnoreDialogListener implements DialogInterface.OnClickListener {
    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    IgnoreDialogListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
