/*
 * No-op dialog click handler; it keeps the activity reference it is given but neither reads nor
 * changes it on click.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class IgnoreDialogClickListener implements
		DialogInterface.OnClickListener {

	IgnoreDialogClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		return;
	}

	private final CreateNewMailActivity activity;
}
