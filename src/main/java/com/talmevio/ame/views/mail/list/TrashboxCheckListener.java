/*
 * Mirrors one trash row's checkbox into the activity's selectedMails. When a click leaves the box
 * checked the row's mail is added, and when it leaves the box unchecked the mail is removed.
 */
package com.talmevio.ame.views.mail.list;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.talmevio.ame.common.model.SendOptions;

	class TrashboxCheckListener implements View.OnClickListener {

		final TrashboxMailAdapter adapter;
		final SendOptions item;

		TrashboxCheckListener(TrashboxMailAdapter adapter,
				SendOptions item) {
			super();
			this.adapter = adapter;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;

			// CheckBox has already toggled when onClick runs, so isChecked() reports the state the
			// user just chose.
			if (cb.isChecked()) {
				Log
						.v("[AndroidMobileEmail]",
								"mail content id = "
										+ item.getTimeout());
				adapter.activity.selectedMails.add(item);
			} else if (!cb.isChecked()) {
				Log.v("[AndroidMobileEmail]", "unchecked");
				adapter.activity.selectedMails.remove(item);
			}

		}
	}
