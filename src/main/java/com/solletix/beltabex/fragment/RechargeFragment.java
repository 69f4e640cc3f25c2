/*
 * Screen for buying month or year VIP cards and topping up the balance. Creating the view loads
 * the current user and starts VipPriceLoader, and only when prices arrive does RechargeHandler
 * show them and attach the button listeners. A card purchase fetches price and balance on a
 * thread, then opens the pay activity with request code 3, 4 or 5; on RESULT_OK, pay sends the
 * charge through RechargeThread, which then refreshes the user. Worker threads write monthPrice,
 * yearPrice and balance directly and post UI work through handler.
 */
package com.solletix.beltabex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

public class RechargeFragment extends Fragment {
	/**
	 * Both prices start at 0.01 and are replaced with server values before the buttons get
	 * listeners.
	 */
	double monthPrice = 0.01;
	double yearPrice = 0.01;
	/**
	 * 账户余额
	 */
	double balance;
	/**
	 * One listener shared by all three buttons, which dispatches by view id.
	 */
	private View.OnClickListener clickListener = new RechargeClickListener(this);
	TextView monthPriceView;
	TextView yearPriceView;
	private ImageView monthCardButton;
	private ImageView yearCardButton;
	private ImageView topUpButton;
	/**
	 * 充值金额
	 */
	private double topUpAmount;
	/**
	 * Current user from MyApplication, set in loadUser; the threads read its id, and
	 * UserInfoRefresher updates it in place.
	 */
	User user;
	/**
	 * Message 1 shows a toast and message 2 shows prices; worker threads use it to reach the UI.
	 */
	Handler handler = new RechargeHandler(this);
	
	/**
	 * 提交购买或充值请求
	 * 
	 * @param type
	 *           3, 月卡 4, 年卡 5, 充值
	 */
	private void pay(final int type) {
		// Type codes map to server type values: 3 sends "1" with monthPrice, 4 sends "2" with
		// yearPrice, 5 sends "3" with topUpAmount; any other code sends only the user id.
		Map params = new HashMap();
		params.put("userId", user.getUserId());

		if (type == 3) {
			params.put("price", monthPrice);
			params.put("type", "1");
		} else if (type == 4) {
			params.put("price", yearPrice);
			params.put("type", "2");
		} else if (type == 5) {
			params.put("price", topUpAmount);
			params.put("type", "3");
		}

		new RechargeThread(this, params).start();
	}
	
	private void bindViews(View rootView) {
		monthPriceView = (TextView) rootView.findViewById(R.id.buy_mon_price);
		yearPriceView = (TextView) rootView.findViewById(R.id.buy_year_price);
		monthCardButton = (ImageView) rootView.findViewById(R.id.buy_month_card);
		yearCardButton = (ImageView) rootView.findViewById(R.id.buy_year_card);
		topUpButton = (ImageView) rootView.findViewById(R.id.top_up);
	}

	/**
	 * Posted as message 1 so that worker threads can show a toast through the handler.
	 */
	void showToast(String text) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = text;
		handler.sendMessage(msg);
	}

	/**
	 * 开启支付界面
	 * 
	 * @param requestCode
	 *            3, 月卡 4, 年卡 5, 充值
	 */
	final void startPayActivity(String title, String desc, double price,
			double balance, int requestCode) {
		// The pay activity is reached by this action string; its result returns through
		// onActivityResult with the same request code, and the balance travels under the extra key
		// account.
		Intent intent = new Intent("com.solletix.beltabex.activity.PayActivity");
		intent.putExtra("title", title);
		intent.putExtra("desc", desc);
		intent.putExtra("price", price);
		intent.putExtra("account", balance);
		startActivityForResult(intent, requestCode);
	}

	final void bindClickListeners() {
		// Called by RechargeHandler after prices load, so the buttons stay inactive until then.
		monthCardButton.setOnClickListener(clickListener);
		yearCardButton.setOnClickListener(clickListener);
		topUpButton.setOnClickListener(clickListener);
	}

	private void loadUser() {
		// Must run before any purchase, since pay and the buy methods read the user id.
		user=((MyApplication)getActivity().getApplication()).getCurrentUser();
		loadPrices();
	}

	private void loadPrices() {
		Map params=new HashMap();
		// Type 1 asks for the month price; VipPriceLoader then fetches the year price itself.
		params.put("type", "1");
		new VipPriceLoader(this,params).start();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled payment screen does nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3:
				pay(3);
				break;
			case 4:
				pay(4);
				break;
			case 5:
				// For a top-up, the charged amount is the pay extra returned by the pay screen, 0
				// if it is absent.
				topUpAmount = data.getDoubleExtra("pay", 0);
				pay(5);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_recharge, container,
				false);
		bindViews(rootView);
		// Runs after bindViews because message 2 later writes into the price views.
		loadUser();
		return rootView;
	}

	final void buyYearCard() {
		Map vipParams=new HashMap();
		vipParams.put("type", "2");
		Map accountParams=new HashMap();
		// The balance request is signed with Md5Utils.getSignCode of the user id.
		accountParams.put("signCode", Md5Utils.getSignCode(user.getUserId()));
		accountParams.put("userId", user.getUserId());
		new BuyYearCardThread(this, vipParams, accountParams).start();
	}

	final void buyMonthCard() {
		// Same parameters as buyYearCard except type "1", handed to BuyMonthCardThread.
		Map vipParams=new HashMap();
		vipParams.put("type", "1");
		Map accountParams=new HashMap();
		accountParams.put("signCode", Md5Utils.getSignCode(user.getUserId()));
		accountParams.put("userId", user.getUserId());
		new BuyMonthCardThread(this, vipParams, accountParams).start();
	}
	final void showTopUpDialog() {
		// The typed amount is checked by RechargeConfirmListener; the cancel listener adds no
		// action of its own.
		View contentView = View.inflate(getActivity(), R.layout.top_up_layout,
				null);
		EditText topUpAmountEdit = (EditText) contentView
				.findViewById(R.id.top_up_account);
		new AlertDialog.Builder(getActivity()).setTitle("请输入充值金额")
				.setView(contentView)
				.setPositiveButton("充值",
						new RechargeConfirmListener(this, topUpAmountEdit))
				.setNegativeButton("取消", new RechargeCancelListener(this))
				.create().show();
	}

	public void refreshUserInfo() {
		// Called by RechargeThread after a successful charge to reload the user's fields.
		new UserInfoRefresher(this).start();
	}
}
