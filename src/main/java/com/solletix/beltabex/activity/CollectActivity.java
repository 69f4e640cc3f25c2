/*
 * Two-tab screen whose ViewPager pages between a collected-topics fragment and a favourite-videos
 * fragment. The radio buttons, the pager adapter and the page listener are each given this
 * activity, and they reach its package-visible fields: the tabs, the pager and both fragments.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solletix.beltabex.R;
import com.solletix.beltabex.fragment.CollectedTopicFragment;
import com.solletix.beltabex.fragment.FavoriteVideoFragment;
import com.solletix.beltabex.view.HeadLine;

public class CollectActivity extends BaseActionBarActivity{
	 RadioButton downloadTab,shopcartTab;
	 private HeadLine headLine;
	 ViewPager viewPager;
	 CollectedTopicFragment topicFragment;
	 FavoriteVideoFragment  videoFragment;
	 private FragmentPagerAdapter pagerAdapter;
	  
	  private CompoundButton.OnCheckedChangeListener checkedListener = new CollectCheckListener(this);
	  private void initViews(){
		    downloadTab = (RadioButton)findViewById(R.id.download_tab);
		    shopcartTab = (RadioButton)findViewById(R.id.shopcart_tab);
		    headLine = (HeadLine) findViewById(R.id.headline_bar);
		    viewPager = (ViewPager) findViewById(R.id.view_pager);
	  }
	  /**
	   * Runs before bindListeners, so both fragment fields are already set when
	   * CollectPagerAdapter is created with this activity.
	   */
	  private void initFragments(){
			topicFragment = new CollectedTopicFragment();
			videoFragment = new FavoriteVideoFragment();
	  }
		private void bindListeners(){
			headLine.setListener(new CollectBackListener(this));
			// The support fragment manager is used because the adapter is a support-library
			// FragmentPagerAdapter.
			pagerAdapter = new CollectPagerAdapter(this,getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			downloadTab.setOnCheckedChangeListener(checkedListener);
		       shopcartTab.setOnCheckedChangeListener(checkedListener);
	          viewPager.setOnPageChangeListener(new CollectPageListener(this));
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_collects);
			super.setActionBarTitle(getString(R.string.action_favorite));
			initViews();
			initFragments();
			bindListeners();
		}
}
