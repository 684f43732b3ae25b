/*
 * Opens the composer with the operation "forward" for whichever mailId the activity currently
 * holds.
 */
package com.talmevio.ame.views.mail.content;

import android.view.View;

/**
 * 点击转发按键的动作。
 */
class ForwardClickListener implements View.OnClickListener {

    final MailContentActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    ForwardClickListener(final MailContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.openComposer("forward");
    }
}
