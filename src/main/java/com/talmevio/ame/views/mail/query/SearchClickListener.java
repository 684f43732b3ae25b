package com.talmevio.ame.views.mail.query;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talmevio.ame.R;
import com.talmevio.ame.common.model.EmailAddress;
import com.talmevio.ame.common.model.SendOptions;

/**
 * Class: SearchClickListener
 * The listener for the Search button in Search Interface.
 * It opens the mail list with the entered conditions.
 * 
 */
class SearchClickListener implements View.OnClickListener{
	/**
	 * Builds a SendOptions condition from the search fields and opens MailListActivity with it.
	 * Empty fields are passed as empty strings.
	 */
	MailQueryActivity activity;
	
	SearchClickListener(MailQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EditText fromEditText = (EditText) activity.findViewById(R.id.mailQuery_edit_sender);
		EditText toEditText = (EditText) activity
				.findViewById(R.id.mailQuery_edit_receiver);
		EditText subjectEditText = (EditText) activity.findViewById(R.id.mailQuery_edit_subject);
		EditText bodyEditText = (EditText)activity.findViewById(R.id.mailQuery_edit_content);
		Spinner searchfolderSpinner = (Spinner)activity.findViewById(R.id.mailQuery_spinner_target);
		
		String from = fromEditText.getText().toString();
		String to = toEditText.getText().toString();
		String subject = subjectEditText.getText().toString();
		String body = bodyEditText.getText().toString();
		Object folder = searchfolderSpinner.getSelectedItem();
		// If the spinner selection is not an EmailAddress, a new default EmailAddress supplies the
		// folder name.
		EmailAddress folderAddr = new EmailAddress();
		if(folder instanceof EmailAddress){
			folderAddr = (EmailAddress)folder;
		}
		
		// Fields are mapped as tag to to, color to from, label to subject, icon to body and group
		// to folder name.
		SendOptions emailItem = new SendOptions();
		emailItem.setTag(to);
		emailItem.setColor(from);
		emailItem.setLabel(subject);
		emailItem.setIcon(body);
		emailItem.setGroup(folderAddr.getName());
	
		Intent intent = new Intent(activity, MailListActivity.class);
		// MailListActivity must read the condition under this same "CONDITION" key.
		intent.putExtra("CONDITION", emailItem);
		activity.startActivity(intent);
	}

}
