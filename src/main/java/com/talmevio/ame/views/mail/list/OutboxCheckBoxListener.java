/*
 * Click listener for one outbox row's checkbox. It reads the state after the click and adds the
 * row's mail to the activity's selectedMails, reached through the adapter, or removes it from that
 * list.
 */
package com.talmevio.ame.views.mail.list;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.talmevio.ame.common.model.SendOptions;

class OutboxCheckBoxListener implements View.OnClickListener{
	
	final SendOptions mail;
	final OutboxMailAdapter adapter;
	
	OutboxCheckBoxListener(OutboxMailAdapter adapter, SendOptions mail){
		
		this.adapter = adapter;
		this.mail = mail;
	}
	

	@Override
	public void onClick(View v){
		
		CheckBox cb = (CheckBox)v;
		if(cb.isChecked()){
			Log.v("[AndroidMobileEmail]","mail content id = " + mail.getTimeout());
			adapter.activity.selectedMails.add(mail);
		}else if(!cb.isChecked()){
			Log.v("[AndroidMobileEmail]","unchecked");
			adapter.activity.selectedMails.remove(mail);
		}
		
	}

}
