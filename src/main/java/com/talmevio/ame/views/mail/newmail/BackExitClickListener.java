/*
 * Dialog button handler that closes the compose screen by finishing CreateNewMailActivity, with
 * nothing saved or checked first.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class BackExitClickListener implements DialogInterface.OnClickListener {

	BackExitClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}

	private final CreateNewMailActivity activity;
}
