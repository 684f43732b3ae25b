/*
 * Refreshes the settings form whenever the tab host switches to the tab tagged "tab_advanced";
 * other tab changes do nothing.
 */
package com.talmevio.ame.views.mail.account;

import android.widget.TabHost;

/**
 * 高级设定的按钮动作。
 */
class AdvancedTabListener implements TabHost.OnTabChangeListener {
    final AccountSettingActivity activity;

    /**
     * 以父活动的名称构造本类。
     * 
     * @param activity 父活动。
     */
    AdvancedTabListener(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(final String tabId) {
        // Putting the constant first keeps a null tab id from throwing.
        if ("tab_advanced".equals(tabId)) {
            activity.refreshFormState();
        }
    }
}
