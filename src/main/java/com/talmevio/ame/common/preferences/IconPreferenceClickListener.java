/*
 * Dismisses the IconPreference list dialog on a row tap and stores the tapped row in the
 * preference's selectedIndex, which onDialogClosed reads.
 */
package com.talmevio.ame.common.preferences;

import android.content.DialogInterface;
import android.util.Log;

class IconPreferenceClickListener implements DialogInterface.OnClickListener {

	final IconPreference preference;

	IconPreferenceClickListener(IconPreference preference) {
		this.preference = preference;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Log.d("[AndroidMobileEmail]", "click wich = " + which);
		preference.selectedIndex = which;
	}

}
