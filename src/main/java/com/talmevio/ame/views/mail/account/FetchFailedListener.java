/*
 * Dialog button handler that calls loadAccounts on the account list activity it was built with,
 * whichever dialog or button fired it.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 重新加载账号动作。
 */
class FetchFailedListener implements DialogInterface.OnClickListener {

    final CommonAccountListActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    FetchFailedListener(final CommonAccountListActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the accounts into the list. The activity stays open.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.loadAccounts();
    }
}
