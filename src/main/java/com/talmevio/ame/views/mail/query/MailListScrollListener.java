package com.talmevio.ame.views.mail.query;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.dao.DaoProvider;

import java.util.LinkedList;

class MailListScrollListener implements
		android.widget.AbsListView.OnScrollListener {

	MailListScrollListener(MailListActivity maillistactivity) {
		activity = maillistactivity;
	}

	/**
	 * lastIndex is the number of mail rows, the footer not counted. Example: first visible 5, 6
	 * visible, 20 items with the footer give lastVisibleIndex 10 and lastIndex 19.
	 */
	public void onScroll(AbsListView abslistview, int i, int j, int k) {
		activity.lastVisibleIndex = i + j + -1;
		activity.lastIndex = k - activity.getListView().getFooterViewsCount();
	}

	public void onScrollStateChanged(AbsListView abslistview,
			int i) {
		// Loads only when scrolling stops (state 0) with the last row visible. The next 10 rows
		// start after the mails already listed. An empty result removes
		// the footer.
		if (activity.lastVisibleIndex == activity.lastIndex
				&& i == 0) {
			activity.loadingMore = true;
			int j = activity.mailItems.size();
			int k = 10;
			int i1 = k;
			LinkedList linkedlist = new LinkedList();
			try {
				SendOptions condition = activity.searchCondition;
				int j1 = j;
				int k1 = i1;
				DaoProvider.getMailDao().loadMailPage(linkedlist,
						condition, j1, k1);
				int size = linkedlist.size();
				if (size > 0) {
					activity.mailItems.addAll(linkedlist);
					MailListAdapter maillistadapter = activity.adapter;
					maillistadapter.notifyDataSetChanged();
				} else {
					ListView listview = activity.getListView();
					LinearLayout linearlayout = activity.footerLayout;
					listview.removeFooterView(linearlayout);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				String s = exception.toString();
				Log.e("[AndroidMobileEmail]", s);
			}
		}
	}

	final MailListActivity activity;
}
