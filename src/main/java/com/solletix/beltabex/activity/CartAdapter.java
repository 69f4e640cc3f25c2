package com.solletix.beltabex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

/**
 * List adapter over activity.cartItems. Item ids are simply positions.
 */
class CartAdapter extends BaseAdapter {

	final ShopcartActivity activity;

	CartAdapter(ShopcartActivity paramShopcartActivity) {
		this.activity = paramShopcartActivity;
	}

	public int getCount() {
		return this.activity.cartItems.size();
	}

	public Object getItem(int paramInt) {
		return this.activity.cartItems.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ShopcartItemHolder localShopcartItemHolder;
		// Reuses rows. A new row gets a holder stored in its tag, and a reused row gets its holder
		// back from that tag.
		if (paramView == null) {
			paramView = View.inflate(this.activity, R.layout.cart_item, null);
			localShopcartItemHolder = new ShopcartItemHolder(this.activity,
					paramView);
			paramView.setTag(localShopcartItemHolder);
		} else {
			localShopcartItemHolder = (ShopcartItemHolder) paramView
					.getTag();
		}
		VideoInfo localVideoInfo = this.activity.cartItems.get(paramInt);
		localShopcartItemHolder.descView.setText(localVideoInfo.getDescription());
		localShopcartItemHolder.titleView.setText(localVideoInfo.getTitle());
		// The checkbox carries its current position so CartCheckListener can find the right video
		// after the row is reused.
		localShopcartItemHolder.checkBox.setTag(Integer.valueOf(paramInt));
		// The row's own checked state, set with no listener so that nothing is reported for it.
		localShopcartItemHolder.checkBox.setOnCheckedChangeListener(null);
		localShopcartItemHolder.checkBox.setChecked(this.activity.checkedStates.get(paramInt));
		localShopcartItemHolder.thumbView.setImageBitmap(localVideoInfo
				.getThumbnail());
		// A fresh listener replaces the old one on every bind, so a reused checkbox reports for
		// its new position.
		localShopcartItemHolder.checkBox
				.setOnCheckedChangeListener(new CartCheckListener(this));
		return paramView;
	}
}
