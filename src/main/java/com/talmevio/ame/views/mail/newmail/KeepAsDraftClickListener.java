/*
 * Dialog button handler that may save the composed mail as a draft and then always closes the
 * compose screen.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class KeepAsDraftClickListener implements DialogInterface.OnClickListener {
	KeepAsDraftClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialog, int i) {
		// A stored mail opened from mailbox "O" closes without saving; all others save a draft
		// first.
		if (activity.mailId != -1) {
			String s = activity.getIntent().getStringExtra(
					"FROM_MAILBOX");
			if (!"O".equals(s)) {
				activity.saveDraft();
			}
		} else {
			activity.saveDraft();
		}
		// finish runs on every path and after any save, so the screen closes even when no draft
		// was written.
		activity.finish();
	}

	private final CreateNewMailActivity activity;
}
