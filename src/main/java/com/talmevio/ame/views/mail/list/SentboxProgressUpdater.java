/*
 * Sets the activity's progress bar to scrollPosition as read when this runs, which can be higher
 * than when it was posted.
 */
package com.talmevio.ame.views.mail.list;

class SentboxProgressUpdater implements Runnable{
	
	final SentboxProgressRunnable parent;
	
	SentboxProgressUpdater(SentboxProgressRunnable parent){
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.progressBar.setProgress(parent.activity.scrollPosition);
	}

}
