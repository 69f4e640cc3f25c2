/*
 * Pages through one category with VideoLoadTask modes: 1 for the first page, 3 for a refresh and 2
 * for the next page. page and hasMore are fields read by the task and by VideoListHandler. The
 * adapter, row click, refresh and load listeners are set only in initList, so nothing reacts to
 * pulls before the first page has answered. openVideo starts the play screen by action name with
 * the video and user extras.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.ImageLoader;
import com.solletix.beltabex.view.ListViewExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One category's videos (extras categoryName, categoryId and user), ten a page, with pull-to-refresh
 * and load-more; a row opens the play screen.
 */
public class VideoListActivity extends BaseActionBarActivity implements ListViewExt.OnRefreshListener,
		ListViewExt.OnLoadListener {

	ArrayList<VideoInfo> videoList = new ArrayList<VideoInfo>();
	ImageLoader imageLoader;
	int page = 1;
	Map params = new HashMap();
	String categoryId;
	User user;
	/**
	 * Starts true. onLoad advances only while it stays true.
	 */
	boolean hasMore = true;
	ListViewExt listView;
	Handler handler = new VideoListHandler(this);
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_ext);
		Intent intent = getIntent();
		setActionBarTitle(intent.getStringExtra("categoryName"));
		categoryId = intent.getStringExtra("categoryId");
		user = intent.getParcelableExtra("user");
		imageLoader = ((MyApplication) getApplication()).getImageLoader();
		listView = (ListViewExt) findViewById(R.id.list);
		// The first page's answer creates the adapter through initList.
		new VideoLoadTask(this, 1).start();
	}

	void initList() {
		adapter = new VideoListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VideoItemClickListener(this));
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}

	void openVideo(VideoInfo video) {
		// An implicit intent by action string, so it needs a matching intent filter to resolve.
		Intent intent = new Intent("com.solletix.beltabex.activity.PlayActivity");
		intent.putExtra("video", video);
		intent.putExtra("user", user);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Reset before the task starts, so the refresh loads page 1.
		page = 1;
		new VideoLoadTask(this, 3).start();
	}

	@Override
	public void onLoad() {
		if (hasMore) {
			// Incremented before the task starts. For example, after the first page a load asks
			// for page 2.
			page++;
			new VideoLoadTask(this, 2).start();
		}
	}
}
