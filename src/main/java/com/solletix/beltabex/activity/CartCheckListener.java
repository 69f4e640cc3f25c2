package com.solletix.beltabex.activity;

import android.widget.CompoundButton;

import com.solletix.beltabex.model.VideoInfo;

/**
 * Keeps checkedStates and selectedItems in step with the checkbox of a cart row.
 */
class CartCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CartAdapter adapter;

	CartCheckListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		int position = ((Integer) buttonView.getTag()).intValue();
		VideoInfo video = this.adapter.activity.cartItems
				.get(position);
		this.adapter.activity.checkedStates.put(position, isChecked);
		// selectedItems is keyed by the row's position, as a checkbox moves between rows when they
		// are reused. Unchecking removes that entry.
		if (isChecked) {
			this.adapter.activity.selectedItems.put(position, video);
			return;
		}
		this.adapter.activity.selectedItems.remove(position);
	}
}
