/*
 * Closes the account settings activity from a dialog button, ignoring which button was pressed;
 * this listener saves nothing and sets no result.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 结束本Activity的动作。
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    ExitDialogListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
