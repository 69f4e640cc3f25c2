/*
 * Caches a cell's icon and label views in its tag.
 */
package com.beltabex.whos.grid;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder
{
	public ImageView icon;
	public TextView  label;
}
