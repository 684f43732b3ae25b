/*
 * Confirm button listener of MainActivity's reset dialog 12. It stops the mail service, resets the
 * database and preferences, then shows dialog 13; any exception shows a reset-failure toast
 * instead.
 */
package com.talmevio.ame.views;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.talmevio.ame.R;

class ResetDataClickListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	ResetDataClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		try {
			// The service is stopped before the database is deleted; its onDestroy removes the
			// pending poll task.
			activity.stopMailService();
			// reset database
			activity.resetPreferences();
			activity.showDialog(13);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.getMessage());
			Toast.makeText(activity, activity.getString(R.string.reset_failure), Toast.LENGTH_LONG).show();
		}
	}
}
