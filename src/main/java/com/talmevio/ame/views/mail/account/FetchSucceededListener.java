/*
 * Has the same action as the fetch-failure handler: a press calls loadAccounts on the stored
 * account list activity and ignores both the dialog and the button arguments.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 继续动作。
 */
class FetchSucceededListener implements DialogInterface.OnClickListener {

    final CommonAccountListActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    FetchSucceededListener(final CommonAccountListActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the accounts and keeps the list open, unlike the listeners that finish it.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.loadAccounts();
    }
}
