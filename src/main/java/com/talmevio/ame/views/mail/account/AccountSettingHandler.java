/*
 * Runs on the thread whose Looper it was created with, dismisses the activity's progress dialog,
 * then shows the activity's managed dialog whose id equals msg.what.
 */
package com.talmevio.ame.views.mail.account;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理。
 */
class AccountSettingHandler extends Handler {
    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    AccountSettingHandler(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // progressDialog must already be set, as SaveClickListener does before starting
        // SaveThread; a null field here throws NullPointerException.
        activity.progressDialog.dismiss();
        switch (msg.what) {
        case 0:
            activity.showDialog(0);
            break;
        case 1:
            activity.showDialog(1);
            break;
        case 2:
            activity.showDialog(2);
            break;
        case 3:
            activity.showDialog(3);
            break;
        case 4:
            activity.showDialog(4);
            break;
        case 5:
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
            activity.showDialog(9);
            break;
        // Codes 0 to 9 map to the dialog with the same id; any other value, including a negative
        // code, shows dialog -1.
        default:
            activity.showDialog(-1);
            break;
        }
    }
}
