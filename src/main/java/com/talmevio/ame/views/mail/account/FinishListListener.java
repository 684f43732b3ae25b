package com.talmevio.ame.views.mail.account;

import android.content.DialogInterface;

/**
 * 完成动作。
 */
class FinishListListener implements DialogInterface.OnClickListener {

    final CommonAccountListActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    FinishListListener(final CommonAccountListActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the account list activity, with the same effect as the cancel and exit listeners.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
