/*
 * Dialog button handler that finishes CreateNewMailActivity when clicked, whichever button index
 * the dialog passes.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
	ExitListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialog, int i) {
		activity.finish();
	}

	private final CreateNewMailActivity activity;
}
