/*
 * Cancel button listener of MainActivity's reset dialog 12; its onClick does nothing, so data and
 * preferences stay untouched.
 */
package com.talmevio.ame.views;

import android.content.DialogInterface;

class CancelResetClickListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	CancelResetClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
