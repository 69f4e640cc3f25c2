/*
 * Shows a payment summary built from the launching intent's title, description, price and account
 * values, with a pay button. The amount still owed is price minus account, and the discount line
 * and that amount are shown only when it is above zero. onCreate binds the views first, because
 * loadExtras writes to them.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.view.HeadLine;

public class PayActivity extends BaseActionBarActivity {

	private TextView discountText;
	private TextView titleText;
	private TextView descText;
	private TextView priceText;
	private TextView accountText;
	private TextView remainText;
	private HeadLine headLine;
	private double price;
	private double account;
	double remainder;
	String title;
	String desc;
	private Button payButton;
	/**
	 * Package-private, so classes in this package can reach it.
	 */
	AlipayHelper payType;

	private void bindViews() {
		discountText = (TextView) findViewById(R.id.tv_discount);
		titleText = (TextView) findViewById(R.id.tv_course_title);
		descText = (TextView) findViewById(R.id.tv_course_desc);
		priceText = (TextView) findViewById(R.id.tv_course_price);
		accountText = (TextView) findViewById(R.id.tv_account_num);
		remainText = (TextView) findViewById(R.id.tv_remain);
		payButton = (Button) findViewById(R.id.btn_pay);
		headLine = (HeadLine) findViewById(R.id.headline);

	}

	private void loadExtras() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		desc = intent.getStringExtra("desc");
		// A missing price or account extra counts as 0.
		price = intent.getDoubleExtra("price", 0);
		account = intent.getDoubleExtra("account", 0);
		// Example: price 100 and account 30 give 70.0, so the discount line appears and the
		// remaining field shows "70.0" plus the suffix. Price 30 and account 100 give -70.0, and
		// both stay as the layout sets them.
		remainder = price - account;
		if (remainder > 0) {
			discountText.setVisibility(View.VISIBLE);
			// Works out the same difference again instead of using remainder.
			remainText.setText((price - account) + "元");
		}
		titleText.setText(title);
		descText.setText(desc);
		priceText.setText(price + "元");
		accountText.setText(account + "元");

	}

	private void setUpListeners() {
		headLine.setListener(new PayBackListener(this));
		// The pay click is handled by a PayClickListener built with this activity.
		payButton.setOnClickListener(new PayClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_payment);

		super.setActionBarTitle(getString(R.string.action_title_payment));

		bindViews();
		loadExtras();
		setUpListeners();

	}
}
