/*
 * Handles BrowseFileActivity's status codes: 1 dismisses its progressDialog, 2 shows its dialog 2,
 * and other codes are ignored, on the looper of the thread that constructed this handler.
 */
package com.talmevio.ame.views.mail.newmail;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final BrowseFileActivity activity;

    MessageHandler(BrowseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.progressDialog.dismiss();
            break;
        case 2:
            activity.showDialog(2);
            break;
        default:
            break;
        }

    }
}
