/*
 * Keeps the list activity's selectedMails in step with one row's check box: each click reads the
 * box's new state, adding the row's SendOptions when ticked and removing it when cleared.
 */
package com.talmevio.ame.views.mail.query;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.talmevio.ame.common.model.SendOptions;

class CheckBoxClickListener implements View.OnClickListener {
	/**
	 * Row item that gets added to or removed from selectedMails.
	 */
	final SendOptions item;
	final MailListAdapter adapter;

	CheckBoxClickListener(MailListAdapter adapter, SendOptions item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		CheckBox checkBox = (CheckBox) view;
		if (checkBox.isChecked()) {
			Log.v("[AndroidMobileEmail]",
					"mail content id = " + this.item.getTimeout());
			this.adapter.activity.selectedMails.add(this.item);
		} else if (!checkBox.isChecked()) {
			Log.v("[AndroidMobileEmail]", "unchecked");
			this.adapter.activity.selectedMails.remove(this.item);
		}
	}
}
