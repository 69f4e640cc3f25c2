package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solletix.beltabex.R;
import com.solletix.beltabex.fragment.DownloadFragment;
import com.solletix.beltabex.fragment.VideoDownloader;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.view.HeadLine;

/**
 * The downloads: a tab of those in progress (DownloadFragment) and one of the finished ones
 * (VideoDownloader), which a finished download joins.
 */
public class DownloadActivity extends BaseActionBarActivity implements ViewPager.OnPageChangeListener {

	ViewPager pager;
	DownloadFragment downloadFragment = new DownloadFragment();
	VideoDownloader finishedFragment = new VideoDownloader();
	private RadioButton downloadTab;
	private RadioButton finishedTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		((HeadLine) findViewById(R.id.headline_bar)).setListener(new DownloadBackListener(this));
		downloadTab = (RadioButton) findViewById(R.id.collect_video);
		finishedTab = (RadioButton) findViewById(R.id.finished_video);
		CompoundButton.OnCheckedChangeListener tabListener = new DownloadCheckListener(this);
		downloadTab.setOnCheckedChangeListener(tabListener);
		finishedTab.setOnCheckedChangeListener(tabListener);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new DownloadPagerAdapter(this, getSupportFragmentManager()));
		pager.addOnPageChangeListener(this);
	}

	/** No download in progress: the finished ones. */
	public void toggleTab() {
		finishedTab.setChecked(true);
	}

	/** A download has finished (the service stored it): it is listed with the finished ones. */
	public void startDownload(VideoInfo video) {
		finishedFragment.addVideo(video);
	}

	@Override
	public void onPageSelected(int position) {
		(position == 0 ? downloadTab : finishedTab).setChecked(true);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
