/*
 * Dialog button listener constructed with a BrowseFileActivity, which it stores in the activity
 * field; its onClick body has no statements.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final BrowseFileActivity activity;

    ConfirmDialogListener(BrowseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
