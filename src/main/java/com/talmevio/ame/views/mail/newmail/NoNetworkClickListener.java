/*
 * Dialog button handler whose onClick returns at once and leaves CreateNewMailActivity untouched;
 * the activity reference is stored but never used.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class NoNetworkClickListener implements
		DialogInterface.OnClickListener {
	NoNetworkClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	/**
	 * Does nothing; the dialog closes and the compose screen stays open.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		return;
	}

	private final CreateNewMailActivity activity;
}
