/*
 * Click handler that pops the top entry of BrowseFileActivity's pathStack, disables upButton when
 * a single entry is left, then calls loadFileList.
 */
package com.talmevio.ame.views.mail.newmail;

import android.view.View;

class UpClickListener implements View.OnClickListener {
    final BrowseFileActivity activity;

    UpClickListener(BrowseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pathStack.pop();
        if (activity.pathStack.size() == 1)
            activity.upButton.setEnabled(false);
        activity.loadFileList();
    }
}
