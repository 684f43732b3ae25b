/*
 * Keeps the sync interval spinner enabled exactly while the automatic receive checkbox is checked.
 */
package com.talmevio.ame.views.mail.account;

import android.widget.CompoundButton;

/**
 * 当开启自动收取邮件选项时间监听器。功能是控制是否允许调整频率。
 */
class EnableToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AccountSettingActivity activity;

    /**
     * 构造本类。
     * 
     * @param activity 父Activity。
     */
    EnableToggleListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
        // Only enablement changes; the spinner keeps its selected interval while disabled.
        activity.syncIntervalSpinner.setEnabled(isChecked);
    }
}
