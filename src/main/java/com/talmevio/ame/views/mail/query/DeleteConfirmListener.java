package com.talmevio.ame.views.mail.query;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

class DeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	DeleteConfirmListener(MailListActivity maillistactivity) {
		activity = maillistactivity;
	}

	/**
	 * A result of -1 means the delete failed. Any other result reloads the list, which also
	 * replaces the selection, then shows a long toast.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		int j = activity.deleteSelected();
		if (j != -1) {
			activity.loadMailList();
			MailListActivity maillistactivity = activity;
			Resources resources = activity.getResources();
			CharSequence charsequence = resources.getText(2131099662);
			Toast toast = Toast.makeText(maillistactivity,
					charsequence, 1);
			toast.show();
		} else {
			MailListActivity maillistactivity1 = activity;
			Resources resources1 = activity.getResources();
			CharSequence charsequence1 = resources1.getText(2131099663);
			Toast toast1 = Toast.makeText(maillistactivity1,
					charsequence1, 1);
			toast1.show();
		}
	}

	final MailListActivity activity;
}
