package com.talmevio.ame.views.mail.query;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talmevio.ame.R;

/**
 * Class: ResetClickListener
 * The listener for the Reset button in Search Interface.
 * When clicked, it will clear all conditions specified in search interface.
 * 
 */
class ResetClickListener implements View.OnClickListener{
	MailQueryActivity activity;
	
	ResetClickListener(MailQueryActivity activity){
		this.activity = activity;		
	}

	@Override
	public void onClick(View view) {
		// Clears every text field to an empty string.
		EditText fromEditText = (EditText) activity.findViewById(R.id.mailQuery_edit_sender);
		EditText toEditText = (EditText) activity
				.findViewById(R.id.mailQuery_edit_receiver);
		EditText subjectEditText = (EditText) activity.findViewById(R.id.mailQuery_edit_subject);
		EditText bodyEditText = (EditText)activity.findViewById(R.id.mailQuery_edit_content);
		Spinner searchfolderSpinner = (Spinner)activity.findViewById(R.id.mailQuery_spinner_target);
		
		fromEditText.setText("");
		toEditText.setText("");
		subjectEditText.setText("");
		bodyEditText.setText("");
		// Index 0 puts the folder spinner back on its first entry.
		searchfolderSpinner.setSelection(0);
	}

}
