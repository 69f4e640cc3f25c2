/*
 * Home screen with six category tiles and an auto-playing banner carousel. onCreateView sizes
 * views from the screen width and starts TurnUrlThread with the current user's id. setupBanners
 * needs banners filled first; it builds one page and one dot per entry and sends message 3 to
 * carouselHandler. advanceBanner moves the pager back and forth between the ends and reschedules
 * message 3 every 5 seconds while autoPlay is set; onStop clears autoPlay and queued messages, and
 * onStart resumes once banners exist.
 */
package com.solletix.beltabex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.activity.Search;
import com.solletix.beltabex.activity.VideoListActivity;
import com.solletix.beltabex.model.Label;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.netUtils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends OptionsMenuFragment implements View.OnClickListener {

	ImageView[] dots;
	ArrayList bannerViews;

	/**
	 * Bound in bindClicks to the six tiles; each tile adds its category name and id, and the
	 * current user is attached in every case before VideoListActivity starts.
	 */
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(getActivity(),VideoListActivity.class);
		switch (v.getId()) {
			case R.id.other:
				intent.putExtra("categoryName","其他");
				intent.putExtra("categoryId","1BD274B9DDDA1051");
				break;
			case R.id.sale:
				intent.putExtra("categoryName","销售");
				intent.putExtra("categoryId","4DFC76680F5C5909");
				break;
			case R.id.service:
				intent.putExtra("categoryName","服务");
				intent.putExtra("categoryId","A7A741321E00C3A1");
				break;
			case R.id.mind:
				intent.putExtra("categoryName","心态");
				intent.putExtra("categoryId","6F80B2E66B868BE8");
				break;
			case R.id.manage:
				intent.putExtra("categoryName","管理");
				intent.putExtra("categoryId","85AA37867AB03A5E");
				break;
			case R.id.free:
				intent.putExtra("categoryName","免费");
				intent.putExtra("categoryId","3C6FD486B7C7E71E");
				break;

			default:
				break;
		}
		intent.putExtra("user", MyApplication.getInstance().getCurrentUser());
		startActivity(intent);

	}
	private Map params = new HashMap();
	ArrayList banners;
	private int currentPage;
	private ImageView dotView;
	private ViewGroup bannerContainer;
	private ViewGroup dotContainer;
	private ViewPager bannerPager;
	private int screenWidth;
	/**
	 * Gates rescheduling in advanceBanner; cleared in onStop and set again by setupBanners and
	 * onStart.
	 */
	private boolean autoPlay = true;
	/**
	 * Direction of the carousel; advanceBanner flips it at either end.
	 */
	private boolean forward = true;
	private boolean paused = false;
	private boolean initialized = false;
	private ImageView freeButton;
	private ImageView manageButton;
	private ImageView mindButton;
	private ImageView salesButton;
	private ImageView serviceButton;
	private ImageView otherButton;
	private ImageLoader imageLoader;
	/**
	 * Created with the fragment, so carousel messages run on the thread that built it.
	 */
	Handler carouselHandler = new HomeHandler(this);
	private User user;



	private void bindViews(View v) {
		bannerContainer = (ViewGroup) v.findViewById(R.id.banner);
		dotContainer = (ViewGroup) v.findViewById(R.id.dot_container);
		bannerPager = (ViewPager) v.findViewById(R.id.banner_pager);
		ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
		// Heights follow screen width: at 720 px wide the banner is 480, the free and manage tiles
		// 240, mind 525 and the three small tiles 175.
		params.height = screenWidth*2/3;
		bannerContainer.setLayoutParams(params);
		freeButton = (ImageView) v.findViewById(R.id.free);
		manageButton = (ImageView) v.findViewById(R.id.manage);
		mindButton = (ImageView) v.findViewById(R.id.mind);
		salesButton = (ImageView) v.findViewById(R.id.sale);
		serviceButton = (ImageView) v.findViewById(R.id.service);
		otherButton = (ImageView) v.findViewById(R.id.other);
		ViewGroup.LayoutParams freeParams = freeButton.getLayoutParams();
		freeParams.height = screenWidth/3;
		freeButton.setLayoutParams(freeParams);
		// manageButton gets the same LayoutParams object as freeButton, so both share height
		// screenWidth/3; sales, service and other likewise share salesParams.
		manageButton.setLayoutParams(freeParams);
		ViewGroup.LayoutParams mindParams = mindButton.getLayoutParams();
		mindParams.height = screenWidth*525/720;
		mindButton.setLayoutParams(mindParams);
		ViewGroup.LayoutParams salesParams = salesButton.getLayoutParams();
		salesParams.height = screenWidth*175/720;
		salesButton.setLayoutParams(salesParams);
		serviceButton.setLayoutParams(salesParams);
		otherButton.setLayoutParams(salesParams);
	}


	final void setupBanners() {
		imageLoader = ((MyApplication) getActivity().getApplication()).getImageLoader();
		bannerViews = new ArrayList();
		// One page per banner entry; the Label name goes to the image loader and the Label itself
		// is kept as the tag for HomeClickListener.
		for(int i=0;i<banners.size();i++){
			LinearLayout layout = new LinearLayout(getActivity());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageLoader.DisplayImage(((Label) banners.get(i)).getName(),imageView,4);
			imageView.setTag(banners.get(i));
			imageView.setOnClickListener(new HomeClickListener(this));
			layout.addView(imageView, params);
			bannerViews.add(layout);
		}


		dots = new ImageView[bannerViews.size()];
		for (int i = 0; i < bannerViews.size(); i++) {
			LinearLayout.LayoutParams paramsDot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each dot gets a 10 px left margin and is centred in dotContainer.
			paramsDot.setMargins(10, 0, 0, 0);
			paramsDot.gravity = Gravity.CENTER;
			dotView = new ImageView(getActivity());
			dotView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			dots[i] = dotView;
            if (i == 0) { // Default selected first dot.
                dots[i].setBackgroundResource(R.drawable.dot_focused);
            } else {
                dots[i].setBackgroundResource(R.drawable.dot_normal);
            }
			dotContainer.addView(dots[i], paramsDot);
        }
		// Set again here so advanceBanner keeps rescheduling after banners load.
		autoPlay = true;
		bannerPager.setAdapter(new BannerPagerAdapter(this));
		bannerPager.setOnPageChangeListener(new BannerPageListener(this));
		carouselHandler.sendEmptyMessage(3); // Kick off.
	}

	private void bindClicks() {
		freeButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		serviceButton.setOnClickListener(this);
		salesButton.setOnClickListener(this);
		mindButton.setOnClickListener(this);
		manageButton.setOnClickListener(this);
	}

	/**
	 * Ping-pong between the ends: with 3 pages, forward from 0 goes to 1 and 2, then at 2 flips
	 * and goes to 1 and 0, then flips again to 1.
	 */
	final void advanceBanner() {
		currentPage = bannerPager.getCurrentItem();
		if (forward) {
			if (currentPage == bannerViews.size() - 1) {
				forward = false;
				currentPage--;
			} else {
				currentPage++;
			}
		} else if (currentPage == 0) {
			forward = true;
			currentPage++;
		} else {
			currentPage--;
		}
		bannerPager.setCurrentItem(currentPage);
		// Only reschedules while autoPlay is set, so onStop setting it false and removing message
		// 3 ends the loop.
		if (autoPlay) {
			carouselHandler.sendEmptyMessageDelayed(3, 5000);
		}
	}

	/**
	 * Requests page 1 with four entries per page for the current user; TurnUrlThread receives this
	 * fragment and the map.
	 */
	private void loadCategories() {
		Map map =new HashMap();
		map.put("numPerPage","4");
		map.put("page","1");
		map.put("userId",user.getUserId());
		new TurnUrlThread(this,map).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.homefragment, container, false);
		WindowManager wm= (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

		super.setIconResource(R.drawable.logo);

		// Read before bindViews, which sizes every view from it.
		screenWidth = wm.getDefaultDisplay().getWidth();
		// Must be set before loadCategories, which reads its user id.
		user= MyApplication.getInstance().getCurrentUser();
		bindViews(rootView);
		loadCategories();
		bindClicks();
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.option_menu_search:
				Intent intent = new Intent(getActivity(), Search.class);
				startActivity(intent);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Back on screen: the carousel goes on once its banners are up.
		if (!autoPlay && bannerViews != null) {
			autoPlay = true;
			carouselHandler.sendEmptyMessageDelayed(3, 5000);
		}
	}

	@Override
	public void onStop() {
		autoPlay = false; // Stop carousel handler.
		// Removes any queued message 3 so no advance happens while stopped.
		carouselHandler.removeMessages(3);
		super.onStop();
	}
}
