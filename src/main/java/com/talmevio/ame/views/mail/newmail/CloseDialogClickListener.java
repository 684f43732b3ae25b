package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class CloseDialogClickListener implements
		DialogInterface.OnClickListener {
	CloseDialogClickListener(CreateNewMailActivity createNewMailActivity) {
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
