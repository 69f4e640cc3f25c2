package com.solletix.beltabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		this(context,null,0);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Uses the width spec for the height as well, keeping the view square
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an EXACTLY width the height equals it. With AT_MOST, both axes share the same
		// limit.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
