/*
 * Runs on AutoReceiveMailService's handler. Each run increments the service's counter, broadcasts
 * "RECV_MAIL_BROADCAST" limited to this app's package with the service's account attached, and
 * then posts itself again after the service's current interval.
 */
package com.talmevio.ame.receivers;

import android.content.Intent;
import android.util.Log;

class MailPollTask implements Runnable{

	final AutoReceiveMailService service;

	MailPollTask(AutoReceiveMailService service){
		this.service = service;
	}
	
	public void run() {
		try{
			service.counter++;
			Log.d("[AndroidMobileEmail]","Counter: " + service.counter);
			Log.d("[AndroidMobileEmail]", "Get Data");
			Log.d("[AndroidMobileEmail]", "Counter = " + service.counter);
			
			Intent receive_mail_action = new Intent("RECV_MAIL_BROADCAST");
			receive_mail_action.setPackage(service.getPackageName());
			receive_mail_action.putExtra("RECEIVER_ACCOUNT", service.account);
			
			service.sendBroadcast(receive_mail_action);
			// The repost comes after the broadcast, so an exception before this line stops the
			// chain until onStart posts the task again.
			service.handler.postDelayed(service.pollTask, service.pollIntervalMillis);
		}catch(Exception e){
			e.printStackTrace();
			Log.e("[AndroidMobileEmail]",e.getMessage());
		}
	}
}
