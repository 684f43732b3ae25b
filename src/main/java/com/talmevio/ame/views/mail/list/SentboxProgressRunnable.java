/*
 * Counts the activity's scrollPosition up to 100. For each value it posts a SentboxProgressUpdater
 * to the activity's handler, so the bar is set on that handler's thread.
 */
package com.talmevio.ame.views.mail.list;

class SentboxProgressRunnable implements Runnable{
	
	final SentboxMailListActivity activity;
	
	SentboxProgressRunnable(SentboxMailListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		while (activity.scrollPosition < 100) {

			// Update the progress bar
			activity.handler.post(new SentboxProgressUpdater(this));
			activity.scrollPosition++;
		}
	}

}
