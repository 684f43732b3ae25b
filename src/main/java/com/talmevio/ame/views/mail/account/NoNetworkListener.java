/*
 * Ties a dialog button to the account list activity that it closes. The dialog and button
 * arguments are ignored, so any button wired to this handler has the same effect.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 完成动作。
 */
class NoNetworkListener implements DialogInterface.OnClickListener {

    final CommonAccountListActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    NoNetworkListener(final CommonAccountListActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the account list activity, like NoStorageCardListener and ReadOnlyStorageListener.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
