/*
 * Dialog button handler that stores the composed mail as sent, choosing between updateOutboxMail
 * and saveToSentBox, and then closes the compose screen.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.DialogInterface;

class SaveToSentClickListener implements
		DialogInterface.OnClickListener {
	SaveToSentClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// A stored mail opened from mailbox "O" is updated in place as the sent mail; new mails
		// and mails from other boxes go through saveToSentBox.
		if (activity.mailId != -1) {
			String s = activity.getIntent().getStringExtra(
					"FROM_MAILBOX");
			if ("O".equals(s)) {
				activity.updateOutboxMail();
			} else {
				activity.saveToSentBox();
			}
		} else {
			activity.saveToSentBox();
		}
		// finish follows whichever store call ran, so the screen always closes after the store.
		activity.finish();
	}

	private final CreateNewMailActivity activity;
}
