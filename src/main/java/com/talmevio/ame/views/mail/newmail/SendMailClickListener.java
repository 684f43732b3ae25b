package com.talmevio.ame.views.mail.newmail;

import android.app.ProgressDialog;
import android.view.View;

class SendMailClickListener implements
		android.view.View.OnClickListener {
	SendMailClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(View view) {
		if (activity.validateInputs()) {
			// Stored on the activity so DialogMessageHandler can dismiss it later.
			activity.progressDialog = ProgressDialog.show(activity, activity
					.getResources().getText(2131099655), activity
					.getString(2131099905), true);
			// Sending runs on its own thread; nothing happens when validation fails.
			new SendMailThread(this).start();
		}
	}

	final CreateNewMailActivity activity;
}
