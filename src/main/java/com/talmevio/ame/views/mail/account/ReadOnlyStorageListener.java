/*
 * Dialog button handler bound to the account list activity; any press calls finish on that
 * activity, so the user leaves the list screen.
 */
package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 取消动作。
 */
class ReadOnlyStorageListener implements DialogInterface.OnClickListener {

    final CommonAccountListActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    ReadOnlyStorageListener(final CommonAccountListActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the account list without reloading it.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
