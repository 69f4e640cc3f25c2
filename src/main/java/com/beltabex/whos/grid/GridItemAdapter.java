/*
 * Turns an array of labels into grid cells and draws them, and works with OptimizeGridView through
 * the GridItemSource methods. setItems replaces the backing list and asks the grid to redraw.
 * getView fills a recycled cell from the item at a position. Padding cells are the single shared
 * placeholderItem, recognised by identity and drawn as a blank background.
 */
package com.beltabex.whos.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;

import java.util.ArrayList;
import java.util.List;

public class GridItemAdapter extends BaseAdapter implements GridItemSource {

	/**
	 * Raw list: whatever setItems supplies must hold GridItem objects, because getView casts each
	 * entry.
	 */
	private List items = new ArrayList();
	private Context context;
	/**
	 * Static, so every adapter and every padding slot share this one instance, which
	 * isPlaceholder's identity check relies on.
	 */
	public static GridItem placeholderItem = new GridItem();
	
	public GridItemAdapter(Context context, String[] items_array)
	{
		for(int i=0;i<items_array.length;i++)
		{
			GridItem item = new GridItem();
			item.position = i;
			item.label = items_array[i];
			item.iconResId=R.drawable.target_icon_bg;
			this.items.add(item);
		}
		this.context = context;
	}
	
	@Override
	public List getItems() {
		return items;
	}

	@Override
	public void setItems(@SuppressWarnings("rawtypes") List items) {
		this.items = items;
		notifyDataSetChanged();
	}
    
    /**
     * Check if the item is placeholder.
     * @param item The item to be checked.
     * @return True if the item is placeholder, otherwise false.
     */
    public boolean isPlaceholder(GridItem item)
    {
        return item == placeholderItem;
    }

    /**
     * Get the placeholder object.
     * @return The placeholder object.
     */
    public GridItem getPlaceholder()
    {
        return placeholderItem;
    }

	@Override
	public Object getEmptyItem() {
		return getPlaceholder();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder;
		// New cells inflate the layout and cache their icon and label in a GridViewHolder kept as
		// the view's tag; recycled cells read it back.
		if (convertView == null) {
			viewHolder = new GridViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.grid_view_item, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.grid_view_item_icon);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.grid_view_item_label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.grid_view_item_icon);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.grid_view_item_label);
		}
		
		GridItem item = (GridItem) getItem(position);

		if (isPlaceholder(item)) { // An placeholder 
			convertView.setBackgroundResource(R.drawable.grid_view_background);
			viewHolder.icon.setVisibility(View.INVISIBLE);
			viewHolder.label.setVisibility(View.INVISIBLE);
		} else {
			// Visibility is restored because a recycled cell may last have shown a placeholder
			// with both views hidden.
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.label.setVisibility(View.VISIBLE);
			// Uses the original array index, not the adapter position: labels 0 and 1 get the
			// white image, and label 2 onward get target_icon_bg.
			if(item.position == 0 || item.position == 1){
				viewHolder.icon.setImageResource(R.drawable.white_background);
			}else{
				viewHolder.icon.setImageResource(R.drawable.target_icon_bg);
			}
			viewHolder.label.setText(item.label);
		}
		
		return convertView;
	}
}
