/*
 * Dialog click handler with an empty body: the click leaves the compose screen and its fields
 * untouched.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {
	IgnoreClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		return;
	}

	private final CreateNewMailActivity activity;
}
