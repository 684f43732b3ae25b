/*
 * Moves the mail screen forward one position, sets both arrows for the new position, then shows
 * that mail and updates mailId.
 */
package com.talmevio.ame.views.mail.content;

import android.view.View;

/**
 * 显示下一份邮件以及控制下一份邮件按钮是否可视。
 */
class NextMailListener implements View.OnClickListener {

    final MailContentActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    NextMailListener(final MailContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // 判断上一份、下一份按钮是否需要被隐藏
        if (activity.position + 1 == activity.mailList.size()) {
            activity.nextButton.setVisibility(View.INVISIBLE);
            activity.prevButton.setVisibility(View.VISIBLE);
        } else {
            // 若此份邮件即为倒数第2份邮件
            if (activity.position + 2 == activity.mailList.size()) {
                activity.nextButton.setVisibility(View.INVISIBLE);
                activity.prevButton.setVisibility(View.VISIBLE);
            } else {
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.prevButton.setVisibility(View.VISIBLE);
            }
            // 给当前条目加1
            activity.position++;

            // 显示当前条目
            activity.showCurrentMail();
            // mailId is read after position moves, so it matches the mail just shown.
            activity.mailId = (Integer) activity.mailList.get(activity.position);
        }
    }
}
