/*
 * Links one check box in the sent-box list to one SendOptions item. Checking the box adds the item
 * to the activity's selectedMails, reached through the adapter, and unchecking removes it; each
 * change is logged at verbose level.
 */
package com.talmevio.ame.views.mail.list;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.talmevio.ame.common.model.SendOptions;

	/**
	 * Click handler for one row's check box in the sent-box list. It keeps the activity's
	 * selectedMails in step with the box.
	 */
	class SentboxCheckBoxListener implements View.OnClickListener {

		final SentboxMailAdapter adapter;
		final SendOptions item;

		SentboxCheckBoxListener(SentboxMailAdapter adapter, SendOptions item) {
			super();
			this.adapter = adapter;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// The cast holds only when this listener is set on a CheckBox; any other view throws
			// ClassCastException.
			CheckBox cb = (CheckBox) v;
			// By the time a click listener runs, the box has already toggled, so isChecked is the
			// new state.
			if (cb.isChecked()) {
				Log.v("[AndroidMobileEmail]", "mail content id = " + item.getTimeout());
				adapter.activity.selectedMails.add(item);
			} else if (!cb.isChecked()) {
				Log.v("[AndroidMobileEmail]", "unchecked");
				adapter.activity.selectedMails.remove(item);
			}

		}
	}
