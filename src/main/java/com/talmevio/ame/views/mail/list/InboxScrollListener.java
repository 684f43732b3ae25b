/*
 * Pages more inbox mails into the list when scrolling stops with the footer row in view. onScroll
 * records the last visible index and the row count without footers, and onScrollStateChanged
 * compares the two.
 */
package com.talmevio.ame.views.mail.list;

import android.util.Log;
import android.widget.AbsListView;

import com.talmevio.ame.dao.DaoProvider;

import java.util.ArrayList;

	class InboxScrollListener implements AbsListView.OnScrollListener {

		final InboxMailListActivity activity;

		InboxScrollListener(InboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void onScroll(AbsListView view, int pos, int count, int total) {
			// Example: first visible 2 with 10 visible gives 11. Twelve rows including one footer
			// also give 11, so the two match when the footer is the last row seen.
			activity.previousCount = pos + count - 1;
			activity.oldTotalItemCount = total - activity.getListView().getFooterViewsCount();
		}

		public void onScrollStateChanged(AbsListView view, int state) {
			// State 0 is AbsListView.SCROLL_STATE_IDLE, so loading waits until the list stops
			// moving.
			if (activity.previousCount == activity.oldTotalItemCount
					&& state == 0) {
				activity.loadingMore = true;
				// The next page of up to 10 mails starts right after the rows already loaded.
				int beginIndex = activity.mailList.size();
				int maxRecords = 10;
				ArrayList list = new ArrayList();
				try {
					DaoProvider.getMailDao().loadMailPage(list, activity.conditionModel, beginIndex, maxRecords);
					if (list.size() > 0) {
						activity.mailList.addAll(list);
						activity.adapter.notifyDataSetChanged();
					} else {
						// With the footer gone, the last visible index stays below the footerless
						// total, so this trigger no longer matches.
						activity.getListView().removeFooterView(activity.footerLayout);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("[AndroidMobileEmail]", e.toString());
				}
			}
		}
	}
