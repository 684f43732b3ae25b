/*
 * Deletes the mail on screen when the confirmation's positive button is pressed, through
 * deleteCurrentMail, which either moves the mail to folder "T" or removes it.
 */
package com.talmevio.ame.views.mail.content;

import android.content.DialogInterface;

/**
 * 删除邮件动作。
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final MailContentActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    ConfirmDeleteListener(final MailContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.deleteCurrentMail();
    }
}
