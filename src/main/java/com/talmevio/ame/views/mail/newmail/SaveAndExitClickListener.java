/*
 * Dialog button handler that asks the compose activity to save its draft in the background, then
 * finishes it right after that call returns.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class SaveAndExitClickListener implements
		DialogInterface.OnClickListener {
	SaveAndExitClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		activity.saveDraftInBackground();
		activity.finish();
	}

	private final CreateNewMailActivity activity;
}
