/*
 * Opens the screen for a main-menu tile, chosen by the host key that MainActivity.loadMenuItems
 * gave the tile. New mail, account, search and help start their activities directly. The four
 * mailboxes use the "action_common_account_list" action with a one-letter box type, and Exit opens
 * dialog 11. A key that matches no branch does nothing.
 */
package com.talmevio.ame.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.common.model.TransportSettings;
import com.talmevio.ame.views.help.HelpActivity;
import com.talmevio.ame.views.mail.account.AccountActivity;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;
import com.talmevio.ame.views.mail.query.MailQueryActivity;

class MenuItemClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	final TransportSettings menuItem;

	MenuItemClickListener(MainActivity activity, TransportSettings menuItem) {
		this.activity = activity;
		this.menuItem = menuItem;
	}

	public void onClick(View v) {
		if("New_Mail".equals(menuItem.getHost())){
			Intent intent = new Intent(activity, CreateNewMailActivity.class);
			activity.startActivity(intent);
		}else if("Inbox".equals(menuItem.getHost())){
			// The box types "I", "O", "T" and "S" tell the account list which of Inbox, Outbox,
			// Trash and Sent the tap came from.
			Intent intent = new Intent("action_common_account_list");
			intent.putExtra("MESSAGE_BOX_TYPE", "I");
			activity.startActivity(intent);
		}else if("Outbox".equals(menuItem.getHost())){
			Intent intent = new Intent("action_common_account_list");
			intent.putExtra("MESSAGE_BOX_TYPE", "O");
			activity.startActivity(intent);
		}else if("Account_Set".equals(menuItem.getHost())){
			Intent intent = new Intent(activity, AccountActivity.class);
			activity.startActivity(intent);
		}else if("TrashBox".equals(menuItem.getHost())){
			Intent intent = new Intent("action_common_account_list");
			intent.putExtra("MESSAGE_BOX_TYPE", "T");
			activity.startActivity(intent);
		}else if("SentBox".equals(menuItem.getHost())){
			Intent intent = new Intent("action_common_account_list");
			intent.putExtra("MESSAGE_BOX_TYPE", "S");
			activity.startActivity(intent);
		}else if("Search".equals(menuItem.getHost())){
			// The search screen gets a newly constructed SendOptions under "conditionModel" as its
			// starting condition.
			Bundle bundle = new Bundle();
			SendOptions sendOpts = new SendOptions();
	        bundle.putSerializable("conditionModel", sendOpts);
			Intent intent = new Intent(activity, MailQueryActivity.class);
	        intent.putExtras(bundle);
			activity.startActivity(intent);
		}else if("Help".equals(menuItem.getHost())){
			Intent intent = new Intent(activity, HelpActivity.class);
			activity.startActivity(intent);
		}else if("Exit".equals(menuItem.getHost())){
			// Exit does not finish the activity here; it goes through the same confirmation as the
			// back key.
			activity.showDialog(11);
		}
	}
}
