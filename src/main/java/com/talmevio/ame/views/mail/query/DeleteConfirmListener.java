/*
 * Positive-button handler for the mail delete confirmation: it calls deleteSelected and reports
 * the outcome with a long toast.
 */
package com.talmevio.ame.views.mail.query;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.talmevio.ame.R;

class DeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	DeleteConfirmListener(MailListActivity maillistactivity) {
		activity = maillistactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// -1 means the delete failed. Any other count, zero included, reloads the list, which also
		// clears selectedMails, and shows the success text. On failure the list and selection stay
		// as they are.
		int j = activity.deleteSelected();
		if (j != -1) {
			activity.loadMailList();
			MailListActivity maillistactivity = activity;
			Resources resources = activity.getResources();
			CharSequence charsequence = resources.getText(R.string.common_delete_success_msg);
			Toast toast = Toast.makeText(maillistactivity,
					charsequence, Toast.LENGTH_LONG);
			toast.show();
		} else {
			MailListActivity maillistactivity1 = activity;
			Resources resources1 = activity.getResources();
			CharSequence charsequence1 = resources1.getText(R.string.common_delete_failure_msg);
			Toast toast1 = Toast.makeText(maillistactivity1,
					charsequence1, Toast.LENGTH_LONG);
			toast1.show();
		}
	}

	final MailListActivity activity;
}
