/*
 * Keeps the mail: the click does nothing, and AlertDialog then closes the delete confirmation
 * dialog.
 */
package com.talmevio.ame.views.mail.content;

import android.content.DialogInterface;

/**
 * 保留邮件动作。
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {

    final MailContentActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    CancelDeleteListener(final MailContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
