/*
 * Handles a click on an attachment row's remove button by passing the position captured at bind
 * time to the compose activity's removeAttachment.
 */
package com.talmevio.ame.common.adapter;

import android.view.View;

import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

class AttachmentRemoveListener implements View.OnClickListener {

	final AttachmentAdapter adapter;
	final int position;

	AttachmentRemoveListener(AttachmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		((CreateNewMailActivity) adapter.context).removeAttachment(position);
	}
}
