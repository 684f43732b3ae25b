/*
 * Builds each inbox list row from a SendOptions item. It reuses or inflates the row layout, fills
 * three text views and picks a read or unread status icon from the note. It then ties the row
 * checkbox to the activity's selectedMails through an InboxCheckListener. The selection is kept in
 * the activity, not in the row views, so it survives row recycling.
 */
package com.talmevio.ame.views.mail.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.SendOptions;

import java.util.ArrayList;

	class InboxMailAdapter extends ArrayAdapter implements ResourceConstants {

		final InboxMailListActivity activity;

		public InboxMailAdapter(InboxMailListActivity activity, Context context,
				int resource, ArrayList list) {
			super(context, resource, list);
			this.activity = activity;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// convertView is a scrapped row that the list offers for reuse, so inflation happens
			// only when none is offered. A null parent means the root's layout params are not
			// resolved against the list.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.mail_box_list_row, null);
			}
			// getItem reads the list given to the constructor, so position indexes that list and
			// each element must be a SendOptions.
			SendOptions mail = (SendOptions) this.getItem(position);
			TextView textViewFrom = (TextView) row.findViewById(R.id.mail_box_subject);
			textViewFrom.setText(mail.getLabel());
			TextView textViewSubject = (TextView) row
					.findViewById(R.id.mail_box_created_dt);
			textViewSubject.setText(mail.getExtra());
			TextView textViewDate = (TextView) row
					.findViewById(R.id.mail_box_content);
			textViewDate.setText(mail.getIcon());
			ImageView image = (ImageView) row
					.findViewById(R.id.mail_box_status);
			// Only a note of exactly "Y" gets the read icon. The note must not be null.
			String read = mail.getNote();
			// if the mail is read, show the read flag
			if (read.equals("Y")) {
				image.setImageResource(R.drawable.icon_mail_status_readed);
			} else {
				image.setImageResource(R.drawable.icon_mail_status_unread);
			}
			CheckBox cb = (CheckBox) row.findViewById(R.id.selectedBoxMail);
			// A focusable child would take focus from the row and keep the list from receiving
			// item clicks.
			cb.setFocusable(false);
			// Set on every bind because rows are recycled: checked while the mail is in
			// selectedMails.
			cb.setChecked(activity.selectedMails.contains(mail));
			// A new listener on every bind ties the checkbox to the mail now shown, not to the one
			// this recycled row held before.
			cb.setOnClickListener(new InboxCheckListener(this, mail));
			return row;
		}
	}
