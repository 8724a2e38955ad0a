/*
 * Subclasses build the scrolling child, which fills a vertical layout, and call onPulled when the
 * user reaches an edge. onPulled checks the edge against the mode and the refreshing flag. It
 * calls the listener at most once until onRefreshComplete clears the flag. The default mode pulls
 * from the start only.
 */
package org.zaltador.gamefriendsdk.app.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A view that asks its listener for more when the player pulls past its start or end (Mode); it
 * stays refreshing until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public T mRefreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// createRefreshableView runs inside this constructor, before the subclass's own fields are
		// set, so it must not rely on them.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** The player pulled at the start (fromEnd false) or the end. */
	protected void onPulled(boolean fromEnd) {
		// With mode PULL_FROM_END, fromEnd true is allowed and fromEnd false is not; DISABLED
		// matches neither edge.
		boolean allowed = mode == Mode.BOTH || mode == (fromEnd ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
		// With no listener nothing happens and refreshing stays false, so a listener set later
		// still gets the next pull.
		if (allowed && !refreshing && listener != null) {
			refreshing = true;
			listener.onRefresh(this);
		}
	}

	/**
	 * Must be called after each refresh, or no later pull reaches the listener.
	 */
	public void onRefreshComplete() {
		refreshing = false;
	}
}
