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
		VideoInfo localVideoInfo = (VideoInfo) this.adapter.activity.cartItems
				.get(i);
		this.adapter.activity.checkedStates.put(i, paramBoolean);
		// selectedItems is keyed by the checkbox view, so each checkbox holds at most one selected
		// video. Unchecking removes that entry.
		if (paramBoolean) {
			this.adapter.activity.selectedItems.put(paramCompoundButton,
					localVideoInfo);
			return;
		}
		this.adapter.activity.selectedItems.remove(paramCompoundButton);
	}
}
