/*
 * Screen listing the user's records, with pull refresh and load more. Creating the view loads the
 * user and the image loader and fetches page 1 through RecordLoader in mode 1; RecordHandler then
 * builds the adapter and listeners. onRefresh and onLoad change the page and fetch again in modes
 * 3 and 2, and long-press deletes go through RecordLongClickListener. Fields are package-visible
 * because the loader, handler and adapter read and write them directly.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoBase;
import com.solletix.beltabex.utils.netUtils.ImageLoader;
import com.solletix.beltabex.view.ListViewExt;
import com.solletix.beltabex.view.ListViewExt.OnLoadListener;
import com.solletix.beltabex.view.ListViewExt.OnRefreshListener;

import java.util.ArrayList;

public class RecordListFragment extends Fragment implements OnLoadListener,
		OnRefreshListener
{
	User user;
	ListViewExt listView;
	RecordAdapter adapter;
	/**
	 * Null until the first load arrives; replaced on refresh, appended on load more, shrunk on
	 * delete.
	 */
	ArrayList<VideoBase> records;
	ImageLoader imageLoader;
	/**
	 * One-based page number that RecordLoader reads when it builds the request.
	 */
	int page = 1;
	/**
	 * Cleared by RecordLoader when a page has fewer than 10 items, and set again on refresh.
	 */
	boolean hasMore = true;
	
	Handler handler = new RecordHandler(this);
	
	private void initData()
	{
		user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
		imageLoader = ((MyApplication) getActivity().getApplication())
				.getImageLoader();
		loadRecords(1);
	}
	
	private void loadRecords(int mode)
	{
		new RecordLoader(this,mode).start();
	}

	private void bindViews(View rootView)
	{
		listView = (ListViewExt) rootView.findViewById(R.id.record_list);
	}

	void showToast(String text)
	{
		// Message 4 is the toast branch, so worker threads can report errors through it.
		Message msg=new Message();
		msg.what=4;
		msg.obj=text;
		handler.sendMessage(msg);
	}
	
	/**
	 * Called by RecordHandler after the first page, so refresh, load more and long-press only work
	 * once data exists.
	 */
	final void setupList()
	{
		adapter = new RecordAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemLongClickListener(new RecordLongClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_record_list,
				container, false);
		bindViews(rootView);
		initData();
		return rootView;
	}
	
	@Override
	public void onLoad()
	{
		// Example: on page 2 with hasMore true, page becomes 3 before the fetch; once a short page
		// has cleared hasMore, reaching the end fetches nothing.
		if (hasMore)
		{
			page++;
			loadRecords(2);
		}
	}

	@Override
	public void onRefresh()
	{
		// The page resets to 1 before the fetch, so later loads continue from page 2.
		page = 1;
		loadRecords(3);
	}
}
