package com.solletix.beltabex.service;

import android.os.Bundle;
import android.os.Message;

import com.solletix.beltabex.model.VideoInfo;

class DownloadListener implements com.a.a.a.a.a_2 {
	final DownloadService service;

	DownloadListener(DownloadService service) {
		this.service = service;
	}

	@Override
	public void a(long start, long end, String key) {
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putLong("start", start);
		bd.putLong("end", end);
		bd.putString("videoId", key);
		VideoInfo info = (VideoInfo) this.service.pendingInfos.get(key);
		bd.putString("definition", info.getPlayUrl());
		msg.setData(bd);
		msg.what = 2;
		this.service.handler.sendMessage(msg);
	}

	@Override
	public void a(com.a.a.a.b.a_2 e, int what) {

	}

	@Override
	public void a(String key, int what) {
		Message msg = new Message();
		switch (what) {
		// Only what 400 is forwarded, as message 1 carrying the pending VideoInfo.
		case 400:
			msg.what = 1;
			// finished download
			msg.obj = this.service.pendingInfos.get(key);
			this.service.handler.sendMessage(msg);
			break;
		}
	}
}
