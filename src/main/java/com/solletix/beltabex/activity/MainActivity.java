/*
 * Runs the app's main screen: five bottom tabs, each showing its own fragment. A tab's title
 * string is used three ways: as the fragment's tag, as the key for choosing icons and as the
 * fragment's "section_title" argument. showTab adds each tab's fragment on first use and later
 * only hides and shows fragments, with lastFragment marking the one on screen. onCreate restores
 * the saved fragment, always opens the home tab and sends an update-check request through Volley.
 * onDestroy stops that queue and, unless the activity is being recreated, the application's
 * services.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.fragment.HomeFragment;
import com.solletix.beltabex.fragment.SecondTabFragment2;
import com.solletix.beltabex.fragment.TabbedFragment;
import com.solletix.beltabex.fragment.TeacherListFragment;
import com.solletix.beltabex.fragment.UserCenterFragment;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.XMLRequest;

public class MainActivity extends BaseActionBarActivity
		implements View.OnClickListener {

	private LinearLayout homeTab;

	private LinearLayout mineTab;

	private FrameLayout messageTab;

	private LinearLayout secondTab;
	
	private LinearLayout accountTab;

	private ImageView firstTabIcon;

	private ImageView secondTabIcon;

	private ImageView thirdTabIcon;

	private ImageView fourthTabIcon;

	private ImageView fifthTabIcon;

	/**
	 * Set by each showTab call to the fragment it shows, so the next call knows which one to hide.
	 */
	private Fragment lastFragment;

	/**
	 * Saved under "mContent" in onSaveInstanceState and read back in onCreate.
	 */
	private Fragment currentFragment;

	private User user;

	/**
	 * 版本更新检查
	 */

	private String updateUrl;

	/**
	 * Created in onCreate and stopped in onDestroy; it carries only the update-check request.
	 */
	private RequestQueue requestQueue;

	private Handler updateHandler = new MainHandler(this);

	/**
	 * Must run after bindViews, since it uses the tab views; all five tabs share onClick as their
	 * listener.
	 */
	private void setUpListeners() {
		super.disableHomeAsUp();
		user = MyApplication.getInstance().getCurrentUser();
		
		homeTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		accountTab.setOnClickListener(this);
	}

	private void bindViews() {
		homeTab = (LinearLayout) findViewById(R.id.ll_home_tab);
		mineTab = (LinearLayout) findViewById(R.id.ll_mine_tab);
		messageTab = (FrameLayout) findViewById(R.id.fl_message);
		secondTab = (LinearLayout) findViewById(R.id.ll_more_tab);
		accountTab = (LinearLayout) findViewById(R.id.ll_account_tab);

		firstTabIcon = (ImageView) findViewById(R.id.iv_tab_home);
		secondTabIcon = (ImageView) findViewById(R.id.iv_tab_more);
		thirdTabIcon = (ImageView) findViewById(R.id.iv_add);
		fourthTabIcon = (ImageView) findViewById(R.id.iv_tab_message);
		fifthTabIcon = (ImageView) findViewById(R.id.iv_tab_mine);
	}

	/**
	 * Example: the first click on the mine tab finds no fragment under its tag, so a
	 * TabbedFragment is created and added, and the home fragment is hidden. Later clicks find it
	 * by tag and only hide and show, so a tab keeps its fragment while the user switches tabs.
	 */
	public void showTab(String tabTitle) {

		updateTabIcons(tabTitle);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Looking up by tag keeps at most one fragment per title in the container.
		currentFragment = fm.findFragmentByTag(tabTitle);
		if (currentFragment == null) {
			// 如果没有创建过此Fragment,则创建一个新的
			currentFragment = createFragment(tabTitle);
			ft.add(R.id.fragment_container, currentFragment, tabTitle);
		}
		if (lastFragment != null) {
			// 隐藏上次显示的Fragment
			ft.hide(lastFragment);
		}
		// A detached fragment can still be found by its tag, so it has to be attached again before
		// it can be shown.
		if (currentFragment.isDetached()) {
			ft.attach(currentFragment);
		}
		ft.show(currentFragment);
		// Recorded before commit so the next showTab hides this fragment.
		lastFragment = currentFragment;
		// commit() schedules the transaction on the main thread; it does not run right away.
		ft.commit();

	}

	/**
	 * Maps each of the five tab titles to a new fragment and passes the title as "section_title";
	 * any other title returns null without arguments.
	 */
	public Fragment createFragment(String tabTitle) {
		Fragment fragment = null;

		if (tabTitle.equals(getString(R.string.tab_title_home))) {
			fragment = new HomeFragment();
		}
		else if (tabTitle.equals(getString(R.string.tab_title_mine))) {
			fragment = new TabbedFragment();
		}

		else if (tabTitle.equals(getString(R.string.tab_title_message))) {

			fragment = new TeacherListFragment();
		}
		else if (tabTitle.equals(getString(R.string.tab_title_more))) {

			fragment = new SecondTabFragment2();
		}
		else if (tabTitle.equals(getString(R.string.tab_title_mine2))) {

			fragment = new UserCenterFragment();
		}

		if (fragment != null) {
			Bundle args = new Bundle();
			args.putString("section_title", tabTitle);
			fragment.setArguments(args);
		}

		return fragment;
	}

	/**
	 * Each branch sets all five icons, so the icons depend only on the title and not on the tab
	 * shown before. An unknown title leaves them unchanged.
	 */
	public void updateTabIcons(String tabTitle) {
		if (tabTitle.equals(getString(R.string.tab_title_home))) {
			firstTabIcon.setImageResource(R.drawable.bf_ico);
			secondTabIcon.setImageResource(R.drawable.kzs_ico);
			thirdTabIcon.setImageResource(R.drawable.add_ico);
			fourthTabIcon.setImageResource(R.drawable.home_favIcon);
			fifthTabIcon.setImageResource(R.drawable.user_favIcon);
		}
		else if (tabTitle.equals(getString(R.string.tab_title_mine))) {
			firstTabIcon.setImageResource(R.drawable.mine);
			secondTabIcon.setImageResource(R.drawable.mine_zxtj);
			thirdTabIcon.setImageResource(R.drawable.add_ico);
			fourthTabIcon.setImageResource(R.drawable.home_favIcon);
			fifthTabIcon.setImageResource(R.drawable.user_favIcon);
		}

		else if (tabTitle.equals(getString(R.string.tab_title_message))) {
			firstTabIcon.setImageResource(R.drawable.mine);
			secondTabIcon.setImageResource(R.drawable.kzs_ico);
			thirdTabIcon.setImageResource(R.drawable.kbb_ico);
			fourthTabIcon.setImageResource(R.drawable.home_favIcon);
			fifthTabIcon.setImageResource(R.drawable.user_favIcon);
		}
		else if (tabTitle.equals(getString(R.string.tab_title_more))) {
			firstTabIcon.setImageResource(R.drawable.mine);
			secondTabIcon.setImageResource(R.drawable.kzs_ico);
			thirdTabIcon.setImageResource(R.drawable.add_ico);
			fourthTabIcon.setImageResource(R.drawable.home_favIcon0);
			fifthTabIcon.setImageResource(R.drawable.user_favIcon);
		}
		else if (tabTitle.equals(getString(R.string.tab_title_mine2))) {
			firstTabIcon.setImageResource(R.drawable.mine);
			secondTabIcon.setImageResource(R.drawable.kzs_ico);
			thirdTabIcon.setImageResource(R.drawable.add_ico);
			fourthTabIcon.setImageResource(R.drawable.home_favIcon);
			fifthTabIcon.setImageResource(R.drawable.user_favIcon_2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// When both the request code and the result code are 6, the user-center fragment is found
		// by its title tag and reloads the user's data.
		if (requestCode == 6 && resultCode == 6) {
			FragmentManager fm = getSupportFragmentManager();
			UserCenterFragment fragment = (UserCenterFragment) fm
					.findFragmentByTag(getString(R.string.tab_title_mine2));
			fragment.loadUserInfo();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Each tab view's id picks the title string that showTab uses as the tag, so the tags
		// match those used in createFragment and onActivityResult.
		switch (v.getId()) {
		case R.id.ll_home_tab:
			showTab(getString(R.string.tab_title_home));
			break;
		case R.id.ll_mine_tab:
			showTab(getString(R.string.tab_title_mine));
			break;
		case R.id.fl_message:
			showTab(getString(R.string.tab_title_message));
			break;
		case R.id.ll_more_tab:
			showTab(getString(R.string.tab_title_more));
			break;
		case R.id.ll_account_tab:
			showTab(getString(R.string.tab_title_mine2));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Reads back the fragment stored under "mContent" by onSaveInstanceState.
		if (savedInstanceState != null) {
			currentFragment = getSupportFragmentManager().getFragment(
					savedInstanceState, "mContent");
			// The restored tab that was on screen is hidden when the home tab is shown below.
			lastFragment = currentFragment;
		}

		if (currentFragment == null) {
			currentFragment = createFragment(getString(R.string.tab_title_home));
		}

		// The layout must be set before bindViews, which looks up views in it.
		setContentView(R.layout.fragment_home);

		bindViews();
		setUpListeners();
		// The home tab is shown on every start, including after a restore.
		showTab(getString(R.string.tab_title_home));

		// 检查版本更新
		updateUrl = getString(R.string.update_url);
		// The request fetches the update_url resource as XML, and its success and error listeners
		// are both given this activity.
		requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(new XMLRequest(updateUrl,
				new UpdateResponseListener(this),
				new UpdateErrorListener(this)));

	}

	@Override
	protected void onDestroy() {
		// Application services are stopped when this activity goes away for good (not when it is
		// recreated for a configuration change), before the superclass teardown.
		if (!isChangingConfigurations()) {
			MyApplication.getInstance().stopServices();
		}
		// Stops the queue's dispatchers, so no more requests from this activity are processed.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves a reference to the visible fragment so onCreate can restore it after recreation.
		getSupportFragmentManager().putFragment(outState, "mContent",
				currentFragment);
	}

}
