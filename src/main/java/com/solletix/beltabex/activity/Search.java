/*
 * Searches the video catalogue and links to category lists. The options menu puts an expanded
 * SearchView in the action bar and hands its query listener this activity. search encodes the
 * keyword in Base64, fills queryParams for the first page of up to 200 results, newest first,
 * shows the loading view and starts SearchThread. openVideo opens PlayActivity for a chosen
 * result, and onClick opens VideoListActivity for a fixed category. The current user, read in
 * onCreate, supplies the user id for queries and the user extra for category lists.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.utils.netUtils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Search extends BaseActionBarActivity implements View.OnClickListener {

	private User currentUser;
	private SearchView searchView = null;
	View categoryPanel;
	View loadingView;
	ListView resultList;
	ArrayList videoList;
	/**
	 * Reused for every query and cleared at the start of search.
	 */
	Map queryParams = new HashMap();
	Handler messageHandler = new SearchHandler(this);	
	ListView categoryList;
	ImageLoader imageLoader;
	private Intent intent;
	
	/**
	 * 打开视频播放页面
	 */
	void openVideo(VideoInfo video) {
		// VideoInfo travels as an intent extra, so it has to be Parcelable or Serializable for
		// this putExtra call to compile.
		intent = new Intent(Search.this, PlayActivity.class);
		intent.putExtra("video", video);
		startActivity(intent);
	}
	
	/**
	 * 搜索关键字
	 * 
	 * @param query 关键字
	 */
	final boolean search(String query) {
		// currentUser must be set, since its id is read below; the keyword is sent encoded, not as
		// typed.
		String searchString = Base64Utils
				.encodeBuffer(query.trim(), "UTF-8");
		queryParams.clear();
		queryParams.put("ccvuserid", "YOUR_CC_USER_ID");
		queryParams.put("userid", currentUser.getUserId());
		queryParams.put("query", searchString);
		queryParams.put("sort", "CREATION_DATE:DESC");
		queryParams.put("numPerPage", "200");
		queryParams.put("page", "1");
		// The loading view is shown before the thread starts, and the method always returns true.
		loadingView.setVisibility(View.VISIBLE);

		new SearchThread(this).start();
		return true;
	}	
	
	private void initViews() {
		categoryPanel = findViewById(R.id.categoryPanel);
		resultList = (ListView) findViewById(R.id.activity_search_list_view);
		loadingView = findViewById(R.id.videoListLoadingView);		
		categoryList = (ListView) findViewById(R.id.activity_main_category_list);
		// The category list shows three fixed labels from string resources, in the order efficacy,
		// mindset, other.
		categoryList.setAdapter(new ArrayAdapter<String>(
				this, 
				R.layout.search_category_item,
                new String[] {
				getString(R.string.category_efficacy),
				getString(R.string.category_mindset),
				getString(R.string.category_other) }));
		
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	private void bindListeners() {
		categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// A local intent, separate from the field that openVideo reuses, resolved by action name.
		// Each case adds a display name (management, mindset, free, service, other, sales) and its
		// category id. An unmatched view id still opens the list, with only the user extra.
		Intent intent = new Intent("com.solletix.beltabex.activity.VideoListActivity");
		switch (v.getId()) {
		case R.id.administration:
			// 管理
			intent.putExtra("categoryName", "管理");
			intent.putExtra("categoryId", "85AA37867AB03A5E");
			break;
		case R.id.category_dualism_mindset:
			// 心态
			intent.putExtra("categoryName", "心态");
			intent.putExtra("categoryId", "6F80B2E66B868BE8");	
			break;
		case R.id.efficacy:
			// 免费
			intent.putExtra("categoryName", "免费");
			intent.putExtra("categoryId", "3C6FD486B7C7E71E");
			break;
		case R.id.services:
			// 服务
			intent.putExtra("categoryName", "服务");
			intent.putExtra("categoryId", "A7A741321E00C3A1");
			break;
		case R.id.category_dualism_other:
			// 其他
			intent.putExtra("categoryName", "其他");
			intent.putExtra("categoryId", "1BD274B9DDDA1051");
			break;
		case R.id.category_dualism_sales:
			// 销售
			intent.putExtra("categoryName", "销售");
			intent.putExtra("categoryId", "4DFC76680F5C5909");
			break;
		default:
			break;
		}
		MyApplication app = (MyApplication) getApplication();
		intent.putExtra("user", app.getCurrentUser());
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		imageLoader = MyApplication.getInstance().getImageLoader();
		
		super.setActionBarTitle(null);
		
		// Read before initViews and kept for every search; search fails if it is null.
		currentUser = MyApplication.getInstance().getCurrentUser();
		initViews();
		bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		// The menu_search item must carry a SearchView as its action view, or this cast or the
		// calls after it fail.
		searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		// Kept expanded with no submit button, so searching depends on the query listener that is
		// handed this activity.
		searchView.setIconifiedByDefault(false);
		searchView.setSubmitButtonEnabled(false);
		searchView.setQueryHint(getString(R.string.input_keyword));
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		return super.onCreateOptionsMenu(menu);
	}	
}
