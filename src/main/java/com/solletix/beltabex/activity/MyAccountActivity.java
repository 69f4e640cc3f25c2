/*
 * Shows the user's account on two pages in a ViewPager, recharge and record list, switched by two
 * radio buttons, with the balance shown as a menu item. onCreate binds the views, then loads the
 * current user and creates both fragments, then requests account data, and only then wires the
 * pager. The handler, listeners, pager adapter and request thread are all built with this
 * activity. Fields left package-private can be reached by those classes, since they are in the
 * same package.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.fragment.RechargeFragment;
import com.solletix.beltabex.fragment.RecordListFragment;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.view.HeadLine;

import java.util.HashMap;
import java.util.Map;

public class MyAccountActivity extends BaseActionBarActivity {

	private TextView balanceText;
	RadioButton tabButton1;
	RadioButton tabButton2;

	/**
	 * An AccountTitleHandler bound to this activity, created along with the instance.
	 */
	Handler handler = new AccountTitleHandler(this);
	private HeadLine headLine;
	ViewPager pager;
	/* ViewPage */
	private FragmentPagerAdapter pagerAdapter;

	RechargeFragment rechargeFragment;
	RecordListFragment recordFragment;
	private User user;

	private CompoundButton.OnCheckedChangeListener checkedListener = new AccountTabCheckListener(
			this);
	/**
	 * A boxed Double, so null means no balance yet; the menu shows "0.00" in that case.
	 */
	Double balance;

	/**
	 * Kept from onCreateOptionsMenu; it is null until the menu is created.
	 */
	MenuItem balanceMenuItem;

	private void bindViews() {
		balanceText = (TextView) findViewById(R.id.tv_balance);
		tabButton1 = (RadioButton) findViewById(R.id.rb_main);
		tabButton2 = (RadioButton) findViewById(R.id.rb_contact);
		headLine = (HeadLine) findViewById(R.id.headline);
		pager = (ViewPager) findViewById(R.id.pager);

	}

	/**
	 * The user must be loaded before requestSignInfo, which reads the user id. The fragments exist
	 * before setUpPager builds the adapter.
	 */
	private void initData() {
		user = ((MyApplication) getApplication()).getCurrentUser();
		rechargeFragment = new RechargeFragment();
		recordFragment = new RecordListFragment();

		requestSignInfo();
	}

	private void setUpPager() {
		headLine.setListener(new AccountBackListener(this));
		pagerAdapter = new AccountPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		tabButton1.setOnCheckedChangeListener(checkedListener);
		tabButton2.setOnCheckedChangeListener(checkedListener);

		pager.setOnPageChangeListener(new AccountPageChangeListener(this));

	}

	/**
	 * Sends the user id together with a sign code that Md5Utils derives from it, and hands both to
	 * a UserAccountThread along with this activity.
	 */
	public void requestSignInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("signCode", Md5Utils.getSignCode(user.getUserId()));
		params.put("userId", user.getUserId());
		UserAccountThread thread = new UserAccountThread(this, params);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_account);

		super.setActionBarTitle(getString(R.string.action_title_account));

		// The layout must be set before bindViews, and initData must run before setUpPager.
		bindViews();
		initData();
		setUpPager();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.big, menu);
		balanceMenuItem = menu.findItem(R.id.action_finish);
		// The icon is cleared so the item shows only text. The balance reads "0.00" until it
		// arrives, or shows it if it already has.
		balanceMenuItem.setIcon(null);
		// The Double is joined as text, so a balance of 12.5 shows as "12.5", not "12.50".
		balanceMenuItem.setTitle(getString(R.string.left_balance) + (balance == null ? "0.00" : balance));
		return super.onCreateOptionsMenu(menu);
	}

}
