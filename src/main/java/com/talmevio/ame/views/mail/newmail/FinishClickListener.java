/*
 * Dialog click handler that closes the compose screen; finish is its only call, with no draft
 * saved first.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	FinishClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}

	private final CreateNewMailActivity activity;

}
