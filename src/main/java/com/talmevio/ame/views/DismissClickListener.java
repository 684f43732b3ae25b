/*
 * Positive button listener of MainActivity's About dialog 10; its onClick does nothing, so the
 * button only closes the dialog.
 */
package com.talmevio.ame.views;

import android.content.DialogInterface;

class DismissClickListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	DismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
