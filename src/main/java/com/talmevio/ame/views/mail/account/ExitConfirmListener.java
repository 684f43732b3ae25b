/*
 * Finishes the account settings activity when its dialog button is clicked, whichever button it
 * is; nothing is saved and no result is set here.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 结束本Activity的动作。
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    ExitConfirmListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
