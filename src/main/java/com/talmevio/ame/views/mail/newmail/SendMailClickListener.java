/*
 * Send button handler. Only when validateInputs passes does it show an indeterminate progress
 * dialog, stored in activity.progressDialog where DialogMessageHandler dismisses it, and start
 * SendMailThread to send off the UI thread.
 */
package com.talmevio.ame.views.mail.newmail;

import android.app.ProgressDialog;
import android.view.View;

import com.talmevio.ame.R;

class SendMailClickListener implements
		android.view.View.OnClickListener {
	SendMailClickListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	public void onClick(View view) {
		if (activity.validateInputs()) {
			activity.progressDialog = ProgressDialog.show(activity, activity
					.getResources().getText(R.string.progress_bar_title), activity
					.getString(R.string.msg_new_mail_send_mail_progress), true);
			new SendMailThread(this).start();
		}
	}

	final CreateNewMailActivity activity;
}
