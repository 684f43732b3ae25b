/*
 * Dialog button handler holding CreateNewMailActivity; a press calls finish on it directly, unlike
 * the draft and sent handlers, which store the mail first.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class CloseScreenClickListener implements
		DialogInterface.OnClickListener {
	CloseScreenClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	/**
	 * Closes the compose screen; this listener stores nothing before finishing.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}

	private final CreateNewMailActivity activity;
}
