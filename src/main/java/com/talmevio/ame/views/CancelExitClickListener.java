/*
 * Cancel button listener of MainActivity's exit dialog 11; its onClick does nothing, so the button
 * only closes the dialog.
 */
package com.talmevio.ame.views;

import android.content.DialogInterface;

class CancelExitClickListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	CancelExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
