package com.talmevio.ame.views.mail.list;

import android.util.Log;
import android.widget.AbsListView;

import com.talmevio.ame.dao.DaoProvider;

import java.util.LinkedList;

class SentboxScrollListener implements AbsListView.OnScrollListener{
	
	final SentboxMailListActivity activity;
	
	SentboxScrollListener(SentboxMailListActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onScroll(AbsListView view,
			int firstVisibleItem,
			int visibleItemCount,
			int totalItemCount){
		
		// oldTotalItemCount is the number of mail rows, the footer not counted. Example: first 5,
		// visible 6 and total 11 with the footer give loadedCount 10 and oldTotalItemCount 10,
		// meaning the footer row is on screen.
		activity.loadedCount = firstVisibleItem + visibleItemCount - 1;
		activity.oldTotalItemCount = totalItemCount - activity.getListView().getFooterViewsCount();
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState){
		
		// Loads only when the last row is visible and scrolling has stopped. The query runs on the
		// UI thread.
		if(activity.loadedCount == activity.oldTotalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			activity.incrementalLoad = true;
			// Example: 10 mails loaded asks for rows 10 to 19.
			int start = activity.mailList.size();
			
			LinkedList pagedList = new LinkedList();
			try {
				DaoProvider.getMailDao().loadMailPage(pagedList,activity.conditionModel,start,10);
			} catch (Exception e) {
				Log.e("[AndroidMobileEmail]",e.toString());
				e.printStackTrace();
				// A failed query leaves the list and footer unchanged.
				return;
			}
			
			// An empty page removes the footer, which ends the paging.
			if (pagedList.size() > 0){
				activity.mailList.addAll(pagedList);
				activity.mailAdapter.notifyDataSetChanged();
			}else{
				activity.getListView().removeFooterView(activity.footerLayout);
			}
			
		}
		
	}

}
