/*
 * A GridView that always measures itself tall enough for every row, so it can sit inside a
 * scrolling parent without clipping.
 */
package com.solletix.beltabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// Measures with an unbounded height so that all rows are shown
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits can hold, so
	    // AT_MOST imposes no real cap.
	    int expandSpec = MeasureSpec.makeMeasureSpec(
	            Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	    Log.d("123", "expandSpec:"+expandSpec);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
