/*
 * Treats the list coming to rest at its end or its start as a pull. When scrolling goes idle, the
 * scroll listener checks the visible range and reports the edge to the base class, which then
 * applies the mode.
 */
package org.zaltador.gamefriendsdk.app.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** A list that is pulled for more when scrolled to its first or last item. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				// Only the moment scrolling stops counts, and an empty list never triggers a pull.
				if (state != SCROLL_STATE_IDLE || view.getCount() == 0) {
					return;
				}
				// The end is checked first: with 3 items all on screen, the first position is 0
				// and the last is 2 = 3 - 1, so this reports a pull from the end.
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					onPulled(true);
				} else if (view.getFirstVisiblePosition() == 0) {
					onPulled(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
		return list;
	}

	/**
	 * Sets the adapter on the inner ListView that the base constructor made.
	 */
	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}
}
