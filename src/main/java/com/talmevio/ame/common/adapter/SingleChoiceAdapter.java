/*
 * Builds radio-style rows for ChoiceItem objects. Each row shows the item's label in a
 * CheckedTextView, checked only at the index passed to the constructor, next to a color icon
 * picked from SINGLE_CHOICE_ICONS by the item's icon index.
 */
package com.talmevio.ame.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.ChoiceItem;

import java.util.ArrayList;

public class SingleChoiceAdapter extends ArrayAdapter implements
		ResourceConstants {
	private LayoutInflater inflater;
	/**
	 * This field is set only by the constructor, so the checked row stays fixed for the life of
	 * this adapter instance.
	 */
	private int selectedIndex;

	public SingleChoiceAdapter(Context context, int textViewResourceId,
			ArrayList choiceItems, int selectedIndex) {

		super(context, textViewResourceId, choiceItems);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectedIndex = selectedIndex;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;

		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the row pick up the parent's layout
			// parameters without being added to it here.
			view = inflater.inflate(R.layout.pref_icon_list_item, parent,
					false);
		} else {
			view = convertView;
		}

		CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.list_text);
		textView.setText(((ChoiceItem) getItem(position)).getLabel());
		textView.setTextColor(getContext().getResources().getColor(R.color.common_text));

		// Both branches are needed because a recycled view keeps its earlier checked state.
		if (selectedIndex == position)
			textView.setChecked(true);
		else
			textView.setChecked(false);

		ImageView icon = (ImageView) view.findViewById(R.id.list_icon);
		// Icon indexes are 1-based
		int index = Integer
				.parseInt(((ChoiceItem) getItem(position)).getIconIndex());
		icon.setImageResource(SINGLE_CHOICE_ICONS[index - 1]);
		return view;

	}
}
