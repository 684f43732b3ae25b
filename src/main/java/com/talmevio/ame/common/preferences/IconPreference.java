/*
 * Keeps a list preference that shows its chosen icon in the preference row and offers the choices
 * in a dialog built on SingleChoiceAdapter with no OK button. onPrepareDialogBuilder fills the
 * rows, IconPreferenceClickListener stores the tapped row in selectedIndex, and onDialogClosed
 * saves that row's value and swaps the image in the iconView that onBindView looked up. onBindView
 * picks its icon from the "pref_define_icon" value in the default preferences.
 */
package com.talmevio.ame.common.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.adapter.SingleChoiceAdapter;
import com.talmevio.ame.common.model.ChoiceItem;

import java.util.ArrayList;

public class IconPreference extends ListPreference implements ResourceConstants{

	private ImageView iconView = null;
	/**
	 * Set to -1 when the dialog opens and by IconPreferenceClickListener on a row tap; read when
	 * the dialog closes, so a dialog cancelled without a tap changes nothing.
	 */
	int selectedIndex = -1;
	
	public IconPreference(Context context) {
		super(context);
	}

	public IconPreference(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		Log.v("[AndroidMobileEmail]", "onBindView");
		SharedPreferences mySharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
		String stored_index = mySharedPreferences.getString("pref_define_icon", "0");
		Log.v("[AndroidMobileEmail]", "stored_index = " + stored_index);
		iconView = (ImageView)view.findViewById(R.id.prefNotiIcon);
		// Stored "0" and "1" both map to SINGLE_CHOICE_ICONS[0], and "3" maps to index 2; a value
		// that is not a number makes parseInt throw.
		int idx = Integer.parseInt(stored_index);
		if(idx > 0){
			idx--;
		}
		iconView.setImageResource(SINGLE_CHOICE_ICONS[idx]);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		Log.d("[AndroidMobileEmail]", "onDialogClosed");
		// positiveResult is not read, since the dialog has no OK button and a tapped row is the
		// choice; if callChangeListener returns false, the value and the icon stay as they were.
		if(selectedIndex >= 0){
			int imageId = SINGLE_CHOICE_ICONS[selectedIndex];
			if(callChangeListener(selectedIndex)){
				setValueIndex(selectedIndex);
				iconView.setImageResource(imageId);
			}
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		CharSequence[] entries=getEntries();
		CharSequence[] entryValues=getEntryValues();
		if(entries==null || entryValues==null){
			// Without entries or values the dialog gets no list; only the OK button is removed.
			builder.setPositiveButton(null, null);
		}else{
			// The stored choice is checked (the first row when none is stored).
			int checkedIndex = Math.max(findIndexOfValue(getValue()), 0);
			selectedIndex = -1;
			ArrayList<ChoiceItem> itemList = new ArrayList<ChoiceItem>();
	        for(int idx=0; idx < entries.length; idx++){
	        	itemList.add(new ChoiceItem(entryValues[idx].toString(), entries[idx].toString()));
	        }
	        // The adapter is also given checkedIndex, the same row the builder marks as checked.
	        SingleChoiceAdapter scAdapter = new SingleChoiceAdapter(getContext(), 1, itemList, checkedIndex);  
			builder.setPositiveButton(null, null);
	        builder.setSingleChoiceItems(scAdapter, checkedIndex, new IconPreferenceClickListener(this));
		}
	}
}
