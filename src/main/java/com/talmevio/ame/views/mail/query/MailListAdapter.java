package com.talmevio.ame.views.mail.query;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.model.SendOptions;

import java.util.LinkedList;

/**
 * Shows each SendOptions item as one mail row with a checkbox that adds it to or removes it from
 * the activity's selectedMails.
 */
class MailListAdapter extends ArrayAdapter {
	private LinkedList items;
	final MailListActivity activity;

	public MailListAdapter(MailListActivity activity, Context context,
			int textViewResourceId, LinkedList items) {
		super(context, textViewResourceId, items);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so every field below is set again on each call.
		View v = convertView;
		LayoutInflater vi;
		if (v == null) {
			vi = (LayoutInflater) this.activity
					.getSystemService("layout_inflater");
			v = vi.inflate(R.layout.mail_list_row, null);
		}

		// Columns are mapped as label to subject, extra to sender and icon to date.
		SendOptions item = (SendOptions) this.items.get(position);
		TextView tv = (TextView) v.findViewById(R.id.mail_subject);
		tv.setText(item.getLabel());
		tv = (TextView) v.findViewById(R.id.mail_created_dt);
		tv.setText(item.getExtra());
		tv = (TextView) v.findViewById(R.id.mail_content);
		tv.setText(item.getIcon());
		tv = (TextView) v.findViewById(R.id.mail_folder);
		// Group "I" shows as in, "O" as out and "T" as trash. Any other value shows as sent.
		if(item.getGroup().equals("I"))
			tv.setText(R.string.mailQuery_target_inbox);
		else if(item.getGroup().equals("O"))
			tv.setText(R.string.mailQuery_target_outbox);
		else if(item.getGroup().equals("T"))
			tv.setText(R.string.mailQuery_target_trashbox);
		else
			tv.setText(R.string.mailQuery_target_sentbox);

		CheckBox checkBox = (CheckBox) v.findViewById(R.id.selectedMail);
		// Keeps the checkbox from taking focus away from the list row.
		checkBox.setFocusable(false);
		// A recycled view may hold the previous row's tick and listener, so both are set here;
		// the tick follows the activity's selectedMails.
		checkBox.setChecked(activity.selectedMails.contains(item));
		checkBox.setOnClickListener(new CheckBoxClickListener(this, item));
		return v;
	}
}
