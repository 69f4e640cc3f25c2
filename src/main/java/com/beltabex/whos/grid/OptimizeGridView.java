/*
 * Grid view that, after each measure, pads its adapter's list so the last row is full. It reads
 * the column count and, when the adapter implements GridItemSource, copies the items. It appends
 * getEmptyItem() until the count is a multiple of the columns and hands the list back through
 * setItems.
 */
package com.beltabex.whos.grid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.GridView;

import com.solletix.beltabex.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OptimizeGridView extends GridView {

	public OptimizeGridView(Context context) { super(context); }
	public OptimizeGridView(Context context, AttributeSet attrs) { super(context, attrs); }
	public OptimizeGridView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public int getApi11NumColumns() { return getNumColumns(); }

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The resource flag chooses between the public getter and reading GridView's private
		// mNumColumns field by reflection.
		boolean isAfterApi11 = getResources().getBoolean(R.bool.afterapi11);

		int columns = -1;
		if (isAfterApi11) {
			columns = getApi11NumColumns();
		} else {
			Field numColumnsField;
			try {
				numColumnsField = GridView.class.getDeclaredField("mNumColumns");
				numColumnsField.setAccessible(true);
				columns = numColumnsField.getInt(this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		// Columns stay -1 if reflection fails, and then no padding happens.
		if (columns != -1) {
			Adapter adapter = getAdapter();
			if (adapter instanceof GridItemSource) {
				// For example, 7 items in 3 columns: 7 % 3 = 1, so 3 - 1 = 2 empty items are
				// added, giving 9.
				int emptyCount = adapter.getCount() % columns;
				if (emptyCount != 0) { // Means it's not full line

					emptyCount = columns - emptyCount;
					@SuppressWarnings("rawtypes")
					GridItemSource ls = (GridItemSource) adapter;
					@SuppressWarnings("unchecked")
					List<Object> items = new ArrayList<Object>();
					items.addAll(ls.getItems());
					for (int i = 0; i < emptyCount; i++) {
						items.add(ls.getEmptyItem());
					}
					// setItems triggers a redraw; on the next measure the count divides evenly, so
					// no more padding is added.
					ls.setItems(items);
				}
			}
		}
	}
}
