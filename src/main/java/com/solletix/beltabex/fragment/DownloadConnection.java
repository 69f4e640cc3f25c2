/*
 * Finishes DownloadFragment's setup once the download service binds. It stores the service, loads
 * its VideoInfo list, builds and attaches the adapter, registers a DownloadFragmentCallback with
 * the service and turns on long-press handling.
 */
package com.solletix.beltabex.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import com.solletix.beltabex.activity.DownloadActivity;
import com.solletix.beltabex.service.DownloadBinder;

class DownloadConnection implements ServiceConnection{
	final DownloadFragment fragment;

	DownloadConnection(DownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		DownloadBinder binder = (DownloadBinder) service;
		fragment.service = binder.getService();
		fragment.downloads = fragment.service.getAllVideoInfos();
		// The adapter reads fragment.downloads, so that list is filled first.
		fragment.adapter = new DownloadAdapter(fragment);
		fragment.listView.setAdapter(fragment.adapter);
		fragment.callback = new DownloadFragmentCallback(fragment);
		fragment.service.setCallback(fragment.callback);
		fragment.listView.setOnItemLongClickListener(fragment.longClickListener);
		// An empty list hands control to DownloadActivity.toggleTab, so this fragment must sit in
		// that activity.
		if(fragment.downloads.size() == 0){
			((DownloadActivity)fragment.getActivity()).toggleTab();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Toast.makeText(fragment.getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
	}
}
