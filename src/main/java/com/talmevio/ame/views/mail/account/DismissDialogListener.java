/*
 * Does nothing on click; AlertDialog still closes the dialog itself after calling this listener.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 关闭对话框的监听器。
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    DismissDialogListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
