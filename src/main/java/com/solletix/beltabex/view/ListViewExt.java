/*
 * Adds a centred text header and a clickable text footer to a ListView and drives both from one
 * int state: 0 idle, 1 refreshing, 2 loading. A downward drag that starts with the first row in
 * view and travels far enough calls refresh; a footer click, or scrolling to the last row, calls
 * load. Each fires its listener only from state 0, and load also needs the more flag to be true.
 * Callers return to 0 with stopRefresh or stopLoad once their work ends, or neither action can
 * fire again.
 */
package com.solletix.beltabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a pull-to-refresh header row and a load-more footer. The header is the list's one
 * header row, so item positions start at 1. setMore may be called from any thread.
 */
public class ListViewExt extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	// 0 normal, 1 refreshing, 2 loading
	private int state;
	// more pages exist until a loader says otherwise
	private volatile boolean more = true;
	private float downY = -1;
	private TextView header;
	private TextView footer;
	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;

	public ListViewExt(Context context) {
		super(context);
		init(context);
	}

	public ListViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Twelve density-independent pixels of vertical padding turned into pixels; at a density
		// of 2.0 that is 24 px.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, padding, 0, padding);
		header.setText("Pull down to refresh");
		// Passing false makes the header row unselectable.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, padding, 0, padding);
		footer.setText("More");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				load();
			}
		});
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	/**
	 * Whether more pages exist: shows or hides the load-more footer.
	 */
	public void setMore(final boolean hasMore) {
		more = hasMore;
		// Only the flag is written on the caller's thread; the visibility change is posted to the
		// view's thread and reads the field when it runs, so after several quick calls the latest
		// value wins.
		post(new Runnable() {
			@Override
			public void run() {
				footer.setVisibility(more ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void setListviewState(int listState) {
		state = listState;
		header.setText(state == 1 ? "Refreshing..." : "Pull down to refresh");
		footer.setText(state == 2 ? "Loading..." : "More");
	}

	public void stopRefresh() {
		setListviewState(0);
	}

	public void stopLoad() {
		setListviewState(0);
	}

	private void refresh() {
		if (state == 0 && refreshListener != null) {
			setListviewState(1);
			refreshListener.onRefresh();
		}
	}

	private void load() {
		if (more && state == 0 && loadListener != null) {
			setListviewState(2);
			loadListener.onLoad();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press counts only when the top row is in view; -1 marks a press that cannot start
			// a refresh.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// Example: with a 48-pixel header, a release more than 88 pixels below the press
			// triggers refresh.
			if (downY >= 0 && ev.getY() - downY > header.getHeight() + 40) {
				refresh();
			}
			downY = -1;
			break;
		}
		// The event still reaches ListView, so scrolling and item clicks work as usual.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The count includes the header and footer, so more than 2 means at least one real row.
		// onScroll runs repeatedly while the end is in view, but load's state check allows one
		// call until the state returns to 0.
		if (totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			load();
		}
	}
}
