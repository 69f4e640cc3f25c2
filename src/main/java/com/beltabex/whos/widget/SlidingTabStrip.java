package com.beltabex.whos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltabex.whos.tab.IconTabProvider;

/**
 * A row with one tab per page of a ViewPager: the adapter's icons when it is an IconTabProvider,
 * else its page titles. A strip under the current tab follows the pager, and a tab click turns to
 * its page.
 */
public class SlidingTabStrip extends LinearLayout {

	ViewPager pager;
	private int stripHeight;
	private int current;
	private float offset;
	private final Paint stripPaint = new Paint();

	public SlidingTabStrip(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		stripPaint.setColor(0xFF33B5E5);
	}

	/** The strip's height in pixels. */
	public void setStripHeight(int height) {
		stripHeight = height;
		invalidate();
	}

	/** The pager must already have its adapter: the tabs are made from it here. */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new StripPageListener(this));
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab;
			if (adapter instanceof IconTabProvider) {
				ImageView icon = new ImageView(getContext());
				icon.setImageResource(((IconTabProvider) adapter).getIconResId(i));
				tab = icon;
			} else {
				TextView title = new TextView(getContext());
				title.setText(adapter.getPageTitle(i));
				title.setGravity(Gravity.CENTER);
				tab = title;
			}
			tab.setOnClickListener(new TabClickListener(this, i));
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		select(pager.getCurrentItem());
		moveStrip(pager.getCurrentItem(), 0);
	}

	/** Marks the page's tab selected. */
	final void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	/** Puts the strip under the tab at position, offset towards the next tab while scrolling. */
	final void moveStrip(int position, float positionOffset) {
		current = position;
		offset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (current >= getChildCount()) {
			return;
		}
		View tab = getChildAt(current);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (offset > 0 && current + 1 < getChildCount()) {
			View next = getChildAt(current + 1);
			left += offset * (next.getLeft() - left);
			right += offset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - stripHeight, right, getHeight(), stripPaint);
	}
}
