/*
 * Dialog click handler that ends the compose screen by calling finish on the activity passed to
 * its constructor.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	ExitClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}

	private final CreateNewMailActivity activity;

}
