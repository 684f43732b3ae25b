/*
 * Opens the composer with the operation "reply" for whichever mailId the activity currently holds.
 */
package com.talmevio.ame.views.mail.content;

import android.view.View;

/**
 * 点击回复按键的动作。
 */
class ReplyClickListener implements View.OnClickListener {

    final MailContentActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    ReplyClickListener(final MailContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.openComposer("reply");
    }
}
