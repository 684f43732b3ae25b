/*
 * Pages more trash mails in when scrolling stops with the footer row in view. onScroll stores the
 * last visible index and the footerless row count, and onScrollStateChanged fetches the next page
 * when they match.
 */
package com.talmevio.ame.views.mail.list;

import android.util.Log;
import android.widget.AbsListView;

import com.talmevio.ame.dao.DaoProvider;

import java.util.LinkedList;

	class TrashboxScrollListener implements AbsListView.OnScrollListener {

		final TrashboxMailListActivity activity;

		TrashboxScrollListener(TrashboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void onScroll(AbsListView view, int scrollPosition, 
				int visibleCount, int totalCount) {
			// Example: first visible 3 with 8 visible gives 10. Eleven rows plus one footer also
			// give 10, so the two match only when the footer row is the last one on screen.
			activity.loadedCount = scrollPosition + visibleCount - 1;
			activity.oldTotalItemCount = totalCount - activity.getListView().getFooterViewsCount();
		}

		public void onScrollStateChanged(AbsListView aView, int scrollState) {
			// Scroll state 0 is AbsListView.SCROLL_STATE_IDLE, so paging waits until the list
			// stops.
			if (activity.loadedCount == activity.oldTotalItemCount
					&& scrollState == 0) {
				activity.loadMore = true;
				// The page starts at the count already loaded and asks for at most 10 mails.
				int beginIndex = activity.mailList.size();
				int maxRecords = 10;
				LinkedList list = new LinkedList();
				try {
					DaoProvider.getMailDao().loadMailPage(list, activity.conditionModel, beginIndex, maxRecords);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("[AndroidMobileEmail]", e.toString());
					// A failed query leaves the list and footer unchanged.
					return;
				}
				if (list.size() > 0) {
					activity.mailList.addAll(list);
					activity.mailAdapter.notifyDataSetChanged();
				} else {
					// With the footer removed, the last visible index stays one below the total,
					// so paging stops for good.
					activity.getListView().removeFooterView(activity.footerLayout);
				}
			}
		}
	}
