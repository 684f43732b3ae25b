/*
 * Exit button handler: a non-empty mail body shows dialog 8 instead of leaving, while an empty
 * body finishes the compose screen at once.
 */
package com.talmevio.ame.views.mail.newmail;

import android.view.View;

import com.talmevio.ame.common.util.CommonUtils;

class ValidateBeforeExitListener implements
		android.view.View.OnClickListener {
	ValidateBeforeExitListener(CreateNewMailActivity createNewMailActivity) {
		this.activity = createNewMailActivity;
	}

	@Override
	public void onClick(View view) {
		if (!CommonUtils.isEmpty(activity.bodyField.getText().toString())) {
			activity.showDialog(8);
		} else {
			activity.finish();
		}
	}

	private final CreateNewMailActivity activity;
}
