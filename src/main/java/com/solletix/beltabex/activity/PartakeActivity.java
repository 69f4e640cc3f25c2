/*
 * Shows two recommendation fragments, topics and videos, in a ViewPager switched by two radio
 * buttons, under a HeadLine bar with a fixed title. onCreate sets the layout, binds the views,
 * creates both fragments, then attaches the adapter and the listeners, each built with this
 * activity.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solletix.beltabex.R;
import com.solletix.beltabex.fragment.RecommendTopicFragment;
import com.solletix.beltabex.fragment.RecommendVideoFragment;
import com.solletix.beltabex.view.HeadLine;

public class PartakeActivity extends BaseActionBarActivity {

	RadioButton tabButton1;
	RadioButton tabButton2;

	private HeadLine headLine;

	ViewPager pager;
	/* ViewPage */
	private FragmentPagerAdapter pagerAdapter;

	/**
	 * Package-private and created in initFragments, before setUpListeners builds the adapter.
	 */
	RecommendTopicFragment topicFragment;
	RecommendVideoFragment videoFragment;

	/**
	 * One listener is shared by both radio buttons.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new PartakeTabCheckListener(this);

	private void bindViews() {
		tabButton1 = (RadioButton) findViewById(R.id.rb_main);
		tabButton2 = (RadioButton) findViewById(R.id.rb_contact);
		headLine = (HeadLine) findViewById(R.id.headline);
		// The title is set in code, on top of whatever the layout gives.
		headLine.setTitle("我参与的");
		pager = (ViewPager) findViewById(R.id.pager);

	}

	private void initFragments() {

		topicFragment = new RecommendTopicFragment();

		videoFragment = new RecommendVideoFragment();

	}

	private void setUpListeners() {
		headLine.setListener(new PartakeBackListener(this));
		pagerAdapter = new PartakePagerAdapter(this,
				getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		tabButton1.setOnCheckedChangeListener(checkedListener);
		tabButton2.setOnCheckedChangeListener(checkedListener);

		pager.setOnPageChangeListener(new PartakePageChangeListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recommend);

		super.setActionBarTitle(getString(R.string.action_title_recommend));

		// The order matters: views first, then fragments, then the adapter and listeners that use
		// both.
		bindViews();
		initFragments();
		setUpListeners();

	}

}
