/*
 * OK button listener of dialog 13, shown after a reset. It finishes MainActivity and starts a new
 * one, so onCreate runs its database setup again on the reset data; any exception shows a toast.
 */
package com.talmevio.ame.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talmevio.ame.R;

class RestartAppClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RestartAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.finish();
			// finish only marks the activity to close, so this code still runs and opens the fresh
			// MainActivity.
			Intent intent = new Intent(activity, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.getMessage());
			Toast.makeText(activity, activity.getString(R.string.reset_failure), Toast.LENGTH_LONG).show();
		}
	}
}
