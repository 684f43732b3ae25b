/*
 * Moves the mail screen back one position, sets both arrows for the new position, then shows that
 * mail and updates mailId.
 */
package com.talmevio.ame.views.mail.content;

import android.view.View;

/**
 * 显示上一份邮件以及控制上一份邮件按钮是否可视。
 */
class PrevMailListener implements View.OnClickListener {

    final MailContentActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    PrevMailListener(final MailContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // 若此份邮件不是此集合中的第1封邮件
        if (activity.position > 0) {
            // 刷新上一份、下一份按钮显示还是隐藏
            if (activity.position - 1 > 0) {
                activity.prevButton.setVisibility(View.VISIBLE);
                activity.nextButton.setVisibility(View.VISIBLE);
            } else {
                activity.prevButton.setVisibility(View.INVISIBLE);
                activity.nextButton.setVisibility(View.VISIBLE);
            }
            // 给当前条目减1
            activity.position--;

            // 显示当前条目
            activity.showCurrentMail();
            activity.mailId = (Integer) activity.mailList.get(activity.position);
        } else {
            // Already at the first mail: nothing moves, and only the arrows are reset.
            activity.prevButton.setVisibility(View.INVISIBLE);
            activity.nextButton.setVisibility(View.VISIBLE);
        }
    }
}
