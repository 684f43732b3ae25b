/*
 * Button listener of MainActivity's error dialog 99, which onCreate shows when its setup fails; it
 * finishes the activity and logs any exception from finish.
 */
package com.talmevio.ame.views;

import android.content.DialogInterface;
import android.util.Log;

class CloseAppClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	CloseAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]", e.getMessage());
		}
	}
}
