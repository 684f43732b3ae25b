/*
 * Pages more outbox mails in when scrolling stops with the footer row in view. onScroll stores the
 * last visible index and the footerless row count, and onScrollStateChanged loads the next page
 * only when the two are equal.
 */
package com.talmevio.ame.views.mail.list;

import android.util.Log;
import android.widget.AbsListView;

import com.talmevio.ame.dao.DaoProvider;

import java.util.LinkedList;

	class OutboxScrollListener implements AbsListView.OnScrollListener {

		final OutboxMailListActivity activity;

		OutboxScrollListener(OutboxMailListActivity activity) {
			super();
			this.activity = activity;
		}

		public void onScroll(AbsListView view, int index, int count, int total) {
			// Example: first visible 5 with 6 visible gives 10. Eleven rows plus one footer also
			// give 10, so the footer is the last row on screen.
			activity.loadedCount = index + count - 1;
			activity.oldTotalItemCount = total - activity.getListView().getFooterViewsCount();
		}

		public void onScrollStateChanged(AbsListView aView, int scrollState) {
			// Scroll state 0 is AbsListView.SCROLL_STATE_IDLE, so a fling does not fire a load
			// mid-motion.
			if (activity.loadedCount == activity.oldTotalItemCount
					&& scrollState == 0) {
				activity.incrementalLoad = true;
				// Each page asks for up to 10 mails, starting at the number already in mailList.
				int beginIndex = activity.mailList.size();
				int maxRecords = 10;
				LinkedList list = new LinkedList();
				try {
					DaoProvider.getMailDao().loadMailPage(list, activity.conditionModel, beginIndex, maxRecords);

					if (list.size() > 0) {
						activity.mailList.addAll(list);
						activity.mailAdapter.notifyDataSetChanged();
					} else {
						// An empty page ends paging: without the footer, the two counts can no
						// longer be equal.
						activity.getListView().removeFooterView(activity.footerLayout);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("[AndroidMobileEmail]", e.toString());
				}
			}
		}
	}
