/*
 * Renders ConnectionInfo rows with a check box whose state mirrors membership in a selected list
 * supplied by the caller. CheckBoxListener changes that same list on every click, so whoever holds
 * the list sees the current selection without a callback.
 */
package com.talmevio.ame.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.util.CommonUtils;

import java.util.ArrayList;

public class CheckableListAdapter extends ArrayAdapter implements
		ResourceConstants {
	private Context context;
	private ArrayList items;
	/**
	 * The constructor stores the caller's list reference rather than a copy. The field is
	 * package-private so that CheckBoxListener can add to it and remove from it directly.
	 */
	ArrayList selected = null;

	public CheckableListAdapter(Context context, int textViewResourceId,
			ArrayList items, ArrayList selected) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = vi.inflate(R.layout.account_combox_list_row, null);
		}
		ConnectionInfo o = (ConnectionInfo) items.get(position);
		TextView displayName = (TextView) row.findViewById(R.id.accountName);
		// The label falls back to the username only when the host is empty.
		if (CommonUtils.isEmpty(o.getHost())) {
			displayName.setText(o.getUsername());
		} else {
			displayName.setText(o.getHost());
		}
		TextView autoSyncLabel = (TextView) row.findViewById(R.id.itemAutoSync);
		// A password value of exactly "Y" shows the default-account text. Any other value, null
		// included, clears the label, which matters because a recycled row may still carry the
		// previous item's text.
		if ("Y".equals(o.getPassword())) {
			autoSyncLabel.setText(R.string.common_default_account);
		} else {
			autoSyncLabel.setText("");
		}

		CheckBox checkBox = (CheckBox) row.findViewById(R.id.selectedBoxAccount);
		// A focusable child inside a ListView row would take focus away from the row itself, so
		// the check box is made non-focusable to keep row clicks working.
		checkBox.setFocusable(false);
		// Every bind shows whether its item is in selected.
		checkBox.setChecked(selected.contains(o));
		// A new listener per bind ties a recycled row's box to the item it currently shows.
		checkBox.setOnClickListener(new CheckBoxListener(this, o));
		return row;
	}
}
