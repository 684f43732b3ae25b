/*
 * Button click handler that closes the BrowseFileActivity it was built with by calling its finish
 * method.
 */
package com.talmevio.ame.views.mail.newmail;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BrowseFileActivity activity;

    CancelClickListener(BrowseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
