/*
 * Dialog button handler that closes the account list activity by calling finish on it, whatever
 * triggered the press; nothing is reloaded or saved first.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 确认退出动作。
 */
class NoStorageCardListener implements DialogInterface.OnClickListener {

    final CommonAccountListActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    NoStorageCardListener(final CommonAccountListActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the account list once the user confirms leaving.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
