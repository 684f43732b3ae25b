/*
 * Binds each SendOptions in the outbox list to a mail_box_list_row view. The label, extra and icon
 * values fill the three text fields, and every row gets the unsent status icon. Selection is held
 * in activity.selectedMails rather than in the views; each checkbox shows that list and updates it
 * through an OutboxCheckBoxListener.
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

import java.util.LinkedList;

class OutboxMailAdapter extends ArrayAdapter implements ResourceConstants{
	
	
	final OutboxMailListActivity activity;
    private LinkedList mailList;
    
    public OutboxMailAdapter(OutboxMailListActivity activity, Context context, int textViewResourceId, LinkedList mList) {
            super(context, textViewResourceId, mList);
            
            this.activity = activity;
            this.mailList = mList;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        // convertView is a row the ListView is recycling, and the layout is inflated only when
        // none is offered. Every field below is overwritten, so nothing from the earlier mail
        // remains.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.mail_box_list_row, null);
        }
        // mailList is the same list handed to the ArrayAdapter superclass, so position indexes the
        // elements the adapter counts.
        SendOptions mail = (SendOptions)mailList.get(position);
        TextView tv = (TextView)v.findViewById(R.id.mail_box_subject);

        tv.setText(mail.getLabel());
        
        tv = (TextView)v.findViewById(R.id.mail_box_created_dt);
        tv.setText(mail.getExtra());
        
        tv = (TextView)v.findViewById(R.id.mail_box_content);
        tv.setText(mail.getIcon());
        
        ImageView iv = (ImageView)v.findViewById(R.id.mail_box_status);
        iv.setImageResource(R.drawable.icon_mail_status_unsend);
        
        CheckBox cb = (CheckBox)v.findViewById(R.id.selectedBoxMail);
        // An unfocusable checkbox lets taps on the rest of the row still produce the list's item
        // click.
        cb.setFocusable(false);
        // A recycled row can arrive with another mail's check mark, so it is set from selectedMails.
        cb.setChecked(activity.selectedMails.contains(mail));
        // A new listener on each bind ties the checkbox to the mail now in this row, not to the
        // mail a recycled view showed before.
        cb.setOnClickListener(new OutboxCheckBoxListener(this,mail));
        
        return v;
    }
}
