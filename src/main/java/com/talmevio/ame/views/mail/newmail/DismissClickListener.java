/*
 * Dialog click handler that does nothing, so pressing its button changes no state on the compose
 * activity.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	DismissClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		return;
	}

	private final CreateNewMailActivity activity;
}
