package com.solletix.beltabex.activity;

import android.widget.CompoundButton;

import com.solletix.beltabex.model.VideoInfo;

/**
 * Keeps checkedStates and selectedItems in step with the checkbox of a cart row.
 */
class CartCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CartAdapter adapter;

	CartCheckListener(CartAdapter paramCartAdapter) {
		this.adapter = paramCartAdapter;
	}

	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		int i = ((Integer) paramCompoundButton.getTag()).intValue();
		VideoInfo localVideoInfo = this.adapter.activity.cartItems
				.get(i);
		this.adapter.activity.checkedStates.put(i, paramBoolean);
		// selectedItems is keyed by the row's position, as a checkbox moves between rows when they
		// are reused. Unchecking removes that entry.
		if (paramBoolean) {
			this.adapter.activity.selectedItems.put(i, localVideoInfo);
			return;
		}
		this.adapter.activity.selectedItems.remove(i);
	}
}
