/*
 * Turns result codes arriving in msg.what into managed dialogs on the account list activity,
 * closing its action dialog first for most codes.
 */
package com.talmevio.ame.views.mail.account;

import android.os.Handler;
import android.os.Message;

/**
 * 账号列表处理器。
 */
class CommonAccountListHandler extends Handler {
    final CommonAccountListActivity activity;

    /**
     * 构造本类。
     * 
     * @param activity 父Activity。
     */
    CommonAccountListHandler(final CommonAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        // Codes 0, 1, 4, 5, 9, 10 and the default first dismiss actionDialog, so it must be
        // non-null for them; codes 6, 7, 8 and 11 leave it open.
        case 0:
            activity.actionDialog.dismiss();
            activity.showDialog(0);
            break;
        case 1:
            activity.actionDialog.dismiss();
            activity.showDialog(1);
            break;
        case 4:
            activity.actionDialog.dismiss();
            activity.showDialog(4);
            break;
        case 5:
            activity.actionDialog.dismiss();
            activity.showDialog(5);
            break;
        case 6:
            activity.showDialog(6);
            break;
        case 7:
            activity.showDialog(7);
            break;
        case 8:
            activity.showDialog(8);
            break;
        case 9:
            activity.actionDialog.dismiss();
            // removeDialog drops Android's cached dialog 9, so onCreateDialog builds it again
            // instead of the old instance being reused.
            activity.removeDialog(9);
            activity.showDialog(9);
            break;
        case 10:
            activity.actionDialog.dismiss();
            activity.showDialog(10);
            break;
        case 11:
            activity.showDialog(11);
            break;
        // Codes 2 and 3 and any other unlisted value land here and show dialog -1.
        default:
            activity.actionDialog.dismiss();
            activity.showDialog(-1);
            break;
        }
    }
}
