/*
 * Relative layout forced square: it takes its width from the width spec, then measures itself and
 * its children with exactly that width in both directions.
 */
package com.beltabex.whos.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout{
	
	public SquareLayout(Context context) { super(context); }
	public SquareLayout(Context context, AttributeSet attrs) { super(context, attrs); }
	public SquareLayout(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
	    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	 
	    final int childWidthSize = getMeasuredWidth();
	    final int childHeightSize = getMeasuredHeight();
	    int widthMode = MeasureSpec.EXACTLY;    
	    final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, widthMode);
	    // Reusing the width spec for the height makes the height equal to the width, so 300 px
	    // wide gives 300 × 300 whatever height was offered.
	    final int childHeightMeasureSpec = childWidthMeasureSpec;
	    super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
	}
	
}
