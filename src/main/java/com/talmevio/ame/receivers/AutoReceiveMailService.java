package com.talmevio.ame.receivers;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.AccountConfig;

/**
 * Runs MailPollTask on a handler; each run sends the poll broadcast and schedules the next one.
 */
public class AutoReceiveMailService extends Service implements ResourceConstants{

	/**
	 * Bound to the looper of the thread that creates the service.
	 */
	Handler handler = new Handler();
	int pollIntervalMillis = 60 * 1000;
	AccountConfig account = null;
	int counter = 0;
	Runnable pollTask = new MailPollTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("[AndroidMobileEmail]", "Service on Create");
	}

	@Override
	public void onDestroy() {
		// Each run only reschedules itself, so removing the pending task ends the chain.
		handler.removeCallbacks(pollTask);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		Log.d("[AndroidMobileEmail]", "Service on Start");
		Bundle bundle = intent != null ? intent.getBundleExtra("SERVICE_RECV_MAIL_ACCOUNT") : null;
		// The account comes only from the first start that carries one; later starts keep it.
		if(bundle != null && account == null){
			account = (AccountConfig)bundle.getSerializable("SERVICE_RECV_MAIL_ACCOUNT_INFO");
		}
		// Without an account there is nothing to poll.
		if(account == null){
			return;
		}
		
		// Examples: "MI" with 15 gives 900000 ms and "H" with 2 gives 7200000 ms. Any other unit
		// keeps the current interval (one minute at first). The sums use int, so hour values above
		// 596 overflow.
		int delayTime = pollIntervalMillis;
		int timeout = account.getTimeout();
		String unit = account.getReplyTo();
		// "MI" = minutes, "H" = hours
		if("MI".equals(unit)){
			delayTime = timeout * 60 * 1000;
		}else if("H".equals(unit)){
			delayTime = timeout * 3600 * 1000;
		}
		Log.d("[AndroidMobileEmail]", "deply time = " + timeout + unit);
		pollIntervalMillis = delayTime;
		// A pending run is replaced, so each start leaves one chain.
		handler.removeCallbacks(pollTask);
		handler.postDelayed(pollTask, pollIntervalMillis);
	}

}
