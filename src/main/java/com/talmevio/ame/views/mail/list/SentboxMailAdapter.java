/*
 * Fills a mail_box_list_row for each SendOptions in the sent list. The label, extra and icon go
 * into the three text views, and every row shows the sent status icon. The checkbox reflects
 * activity.selectedMails, and its clicks go to a SentboxCheckBoxListener made for that row's mail.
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

class SentboxMailAdapter extends ArrayAdapter implements ResourceConstants{
	
	
	final SentboxMailListActivity activity;
    private LinkedList mailList;
    
    public SentboxMailAdapter(SentboxMailListActivity activity, Context context, int textViewResourceId, LinkedList mList) {
            super(context, textViewResourceId, mList);
            
            this.activity = activity;
            this.mailList = mList;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        // A recycled row is reused as is, and a new one is inflated only when convertView is null.
        // All fields are set below, so nothing from a previous mail is left visible.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.mail_box_list_row, null);
        }
        // mailList is the list also given to super, so the position the ListView asks for matches
        // the adapter's own count.
        SendOptions mail = (SendOptions)mailList.get(position);
        TextView tv = (TextView)v.findViewById(R.id.mail_box_subject);

        tv.setText(mail.getLabel());
        
        tv = (TextView)v.findViewById(R.id.mail_box_created_dt);
        tv.setText(mail.getExtra());

        tv = (TextView)v.findViewById(R.id.mail_box_content);
        tv.setText(mail.getIcon());
        
        ImageView iv = (ImageView)v.findViewById(R.id.mail_box_status);
        iv.setImageResource(R.drawable.icon_mail_status_sended);
        
        CheckBox cb = (CheckBox)v.findViewById(R.id.selectedBoxMail);
        // Keeping the checkbox out of focus lets the rest of the row still trigger the list's item
        // click.
        cb.setFocusable(false);
        // Sets the check state from selectedMails, not what a recycled row was left with.
        cb.setChecked(activity.selectedMails.contains(mail));
        // The listener is rebuilt on every bind so the checkbox acts on the mail shown now, not on
        // the recycled row's old mail.
        cb.setOnClickListener(new SentboxCheckBoxListener(this,mail));
        
        return v;
    }
}
