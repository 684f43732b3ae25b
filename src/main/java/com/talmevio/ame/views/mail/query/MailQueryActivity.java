/*
 * Search form for mails. The three buttons get listeners built in the constructor. The receiver,
 * sender and subject fields are prefilled from the getTag, getColor and getLabel values of the
 * SendOptions passed as "conditionModel". A spinner lists five targets, each an EmailAddress
 * pairing a label with one of the codes A, I, O, T and S.
 */
package com.talmevio.ame.views.mail.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.EmailAddress;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.common.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import net.youmi.android.AdView;

public class MailQueryActivity extends Activity implements
		ResourceConstants {

	/**
	 * The listeners are created with the activity and hold it; onCreate only attaches them to the
	 * buttons.
	 */
	public MailQueryActivity() {
		confirmClickListener = new SearchClickListener(this);
		resetClickListener = new ResetClickListener(this);
		cancelClickListener = new CancelClickListener(this);
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		MobclickAgent.onError(this);
		setContentView(R.layout.mail_query_layout);
		Button button = (Button) findViewById(R.id.btn_mailQuery_query);
		View.OnClickListener onclicklistener = confirmClickListener;
		button.setOnClickListener(onclicklistener);
		Button button1 = (Button) findViewById(R.id.btn_mailQuery_clear);
		View.OnClickListener onclicklistener1 = resetClickListener;
		button1.setOnClickListener(onclicklistener1);
		Button button2 = (Button) findViewById(R.id.btn_mainQuery_cancel);
		View.OnClickListener onclicklistener2 = cancelClickListener;
		button2.setOnClickListener(onclicklistener2);
		Intent intent = getIntent();
		Bundle bundle1 = intent.getExtras();
		// The intent must carry extras holding a SendOptions under "conditionModel"; without them
		// getExtras returns null and onCreate throws.
		Serializable serializable = bundle1
				.getSerializable("conditionModel");
		SendOptions condition = (SendOptions) serializable;
		String s = condition.getTag();
		// Each field is filled only when CommonUtils.isEmpty reports its value as not empty;
		// otherwise the field keeps what the layout gives it.
		if (!CommonUtils.isEmpty(s)) {
			EditText edittext = (EditText) findViewById(R.id.mailQuery_edit_receiver);
			String s1 = condition.getTag();
			edittext.setText(s1);
		}
		String s2 = condition.getColor();
		if (!CommonUtils.isEmpty(s2)) {
			EditText edittext3 = (EditText) findViewById(R.id.mailQuery_edit_sender);
			String s4 = condition.getColor();
			edittext3.setText(s4);
		}
		String s5 = condition.getLabel();
		if (!CommonUtils.isEmpty(s5)) {
			EditText edittext6 = (EditText) findViewById(R.id.mailQuery_edit_subject);
			String s7 = condition.getLabel();
			edittext6.setText(s7);
		}
		// The order A, I, O, T, S must match the string "AIOTS" used below, since the spinner
		// position is taken from indexOf.
		ArrayList arraylist = new ArrayList();
		EmailAddress emailaddress = new EmailAddress(
				getResources().getText(R.string.mailQuery_target_all)
						.toString(), "A");
		EmailAddress emailaddress1 = new EmailAddress(
				getResources().getText(R.string.mailQuery_target_inbox)
						.toString(), "I");
		EmailAddress emailaddress2 = new EmailAddress(
				getResources().getText(R.string.mailQuery_target_outbox)
						.toString(), "O");
		EmailAddress emailaddress3 = new EmailAddress(
				getResources().getText(R.string.mailQuery_target_trashbox)
						.toString(), "T");
		EmailAddress emailaddress4 = new EmailAddress(
				getResources().getText(R.string.mailQuery_target_sentbox)
						.toString(), "S");
		arraylist.add(emailaddress);
		arraylist.add(emailaddress1);
		arraylist.add(emailaddress2);
		arraylist.add(emailaddress3);
		arraylist.add(emailaddress4);
		// ArrayAdapter shows each item's toString() in the spinner rows and the drop-down.
		ArrayAdapter arrayadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,arraylist);
		arrayadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner spinner = (Spinner) findViewById(R.id.mailQuery_spinner_target);
		spinner.setAdapter(arrayadapter);
		// With a group set, the spinner shows that group and is disabled.
		String s8 = condition.getGroup();
		if (!CommonUtils.isEmpty(s8)) {
			// Example: group "T" gives index 3, the trash target, while a code not in "AIOTS"
			// gives -1.
			spinner.setSelection("AIOTS".indexOf(s8));
			spinner.setEnabled(false);
		}
	}

	/**
	 * super.onDestroy runs first here; an exception while releasing the ad view is logged and not
	 * rethrown.
	 */
	protected void onDestroy() {
		super.onDestroy();
		try {
			AdView adview = (AdView) findViewById(R.id.umAd);
			if (adview != null) {
				adview.onDestroy();
			}
		} catch (Exception exception) {
			String s = exception.toString();
			Log.e("[AndroidMobileEmail]", s);
		}
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private View.OnClickListener confirmClickListener;
	private View.OnClickListener resetClickListener;
	private View.OnClickListener cancelClickListener;
}
