/*
 * View click handler for saving a draft: it calls saveDraftInBackground and keeps the compose
 * screen open.
 */
package com.talmevio.ame.views.mail.newmail;

import android.view.View;

class SaveClickListener implements
		android.view.View.OnClickListener {

	SaveClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(View view) {
		activity.saveDraftInBackground();
	}

	private final CreateNewMailActivity activity;
}
