/*
 * Keeps the adapter's shared selected list in step with one row's check box. A click that leaves
 * the box checked adds that row's ConnectionInfo, and a click that leaves it unchecked removes it,
 * with List.remove matching by equals.
 */
package com.talmevio.ame.common.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.talmevio.ame.common.model.ConnectionInfo;

class CheckBoxListener implements View.OnClickListener {

	final CheckableListAdapter adapter;
	final ConnectionInfo item;

	CheckBoxListener(CheckableListAdapter adapter, ConnectionInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		try {
			CheckBox cb = (CheckBox) v;
			if (cb.isChecked()) {
				adapter.selected.add(item);
			} else if (!cb.isChecked()) {
				adapter.selected.remove(item);
			}
		} catch (Exception e) {
			Log.e("[AndroidMobileEmail]", e.toString());
			e.printStackTrace();
		}
	}

}
