/*
 * Worker thread that updates the draft only when mailId isn't -1 and fromMailbox equals "O", and
 * otherwise saves a new one; any exception posts result message 3.
 */
package com.talmevio.ame.views.mail.newmail;

import com.talmevio.ame.common.util.CommonUtils;

class SaveDraftThread extends Thread {

	SaveDraftThread(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void run() {
		try {
			if ((activity.mailId == -1 || CommonUtils
					.isEmpty(activity.fromMailbox))
					|| !"O".equals(activity.fromMailbox)) {
				activity.saveDraft();
			} else {
				activity.updateDraft();
			}
		} catch (Exception exception) {
			activity.postResultMessage(3);
		}
	}

	private final CreateNewMailActivity activity;
}
