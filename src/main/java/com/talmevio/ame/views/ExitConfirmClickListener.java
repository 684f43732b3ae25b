/*
 * Confirm button listener of MainActivity's exit dialog 11, which the back key, the Exit tile and
 * the quit menu item all open; it finishes the activity.
 */
package com.talmevio.ame.views;

import android.content.DialogInterface;

class ExitConfirmClickListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitConfirmClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
