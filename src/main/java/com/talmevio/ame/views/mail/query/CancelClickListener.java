package com.talmevio.ame.views.mail.query;

import android.view.View;

/**
 * Class: CancelClickListener The listener for Cancel button in Search
 * Interface. When clicked, it will finish the current activity.
 */
class CancelClickListener implements View.OnClickListener {
	MailQueryActivity activity;

	CancelClickListener(MailQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Closes the search screen without starting a search or returning a result.
		this.activity.finish();
	}
}
