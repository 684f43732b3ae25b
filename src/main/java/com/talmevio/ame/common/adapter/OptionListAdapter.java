/*
 * Fills account rows for a list from ConnectionInfo items, reusing recycled row views. Each bind
 * sets every view in the row, so nothing from a previous item carries over. The same mailbox
 * drawable is used for every row, and only the text fields depend on the item.
 */
package com.talmevio.ame.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.util.CommonUtils;

import java.util.ArrayList;

/**
 * Each row shows one ConnectionInfo: the username, the host or a placeholder when the host is
 * empty, and an auto-sync label.
 */
public class OptionListAdapter extends ArrayAdapter implements ResourceConstants {
	private Context context;
	private ArrayList items;

	public OptionListAdapter(Context context, int textViewResourceId, ArrayList items) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
	    View row = convertView;
	    // The inflater is fetched only when no recycled row is available, and the row is inflated
	    // with a null parent.
	    if (row == null) { 
	        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        row = vi.inflate(R.layout.account_row, null);
	    }
	    ConnectionInfo o = (ConnectionInfo)items.get(position);
	    TextView username = (TextView) row.findViewById(R.id.ItemTitle);
	    username.setText(o.getUsername());
	    TextView displayName = (TextView) row.findViewById(R.id.ItemText);
	    // An empty host shows the placeholder string resource instead of the host, so the row
	    // always has a second line of text.
	    if(CommonUtils.isEmpty(o.getHost())) {
	    	displayName.setText(R.string.common_empty_display_name);
	    }
	    else
	    {
	    	displayName.setText(o.getHost());	    		
	    }
	    ImageView imageView = (ImageView) row.findViewById(R.id.ItemImage);
	    // The icon is set as the view background rather than the image source, and it is the same
	    // for every row.
	    imageView.setBackgroundResource(R.drawable.icon_mailbox);
	    	
	    TextView autoSyncLabel = (TextView) row.findViewById(R.id.ItemAutoSync);
	    // "Y" marks the auto-sync account
	    if("Y".equals(o.getPassword()))
	    {	    		
	    	// Both branches set the text because a recycled row may still show the previous item's
	    	// default-account label.
	    	autoSyncLabel.setText(R.string.common_default_account);
	    }
	    else {
	    	autoSyncLabel.setText("");
		}	    		    	
	    return row;
	}
}
