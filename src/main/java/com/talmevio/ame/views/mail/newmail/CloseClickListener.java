/*
 * Dialog click handler whose only effect is finishing the compose activity it was built with; the
 * clicked button index is ignored.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class CloseClickListener implements
		DialogInterface.OnClickListener {

	CloseClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		this.activity.finish();
	}

	private final CreateNewMailActivity activity;
}
