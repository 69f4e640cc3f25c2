/*
 * Downloads videos with one Downloader per video id and definition, tracking three maps.
 * downloadTasks is keyed by "id-definition"; pendingInfos holds the single definition of each id
 * now in progress; queuedInfos holds further definitions per id that wait for it. addDownload
 * enqueues a copy of the info. When a download finishes, DownloadHandler stores it in the
 * database, removes its task, and enqueues the next queued definition of that id. A connectivity
 * receiver pauses every task when offline, or when off wifi with onlyWifi set, and resumes them
 * otherwise.
 */
package com.solletix.beltabex.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.db.CartDao;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.MediaUtil;
import com.solletix.beltabex.utils.NetUtil;
import com.solletix.beltabex.utils.ParamsUtil;
import com.sdk.download.core.task.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DownloadService extends Service {
	/**
	 * Mirrors callback being set; setCallback and removeCallback change both together.
	 */
	boolean hasCallback;
	boolean firstEvent = true;
	/**
	 * Read once in onCreate; when true, any state other than wifi pauses downloads.
	 */
	private boolean onlyWifi;
	public Map downloadTasks; // download tasks by "videoId-definition"
	Map pendingInfos; // videos being downloaded, by video id
	private Map queuedInfos; // further definitions waiting, by video id
	/**
	 * Only one callback is held; setCallback replaces any earlier one.
	 */
	DownloadCallback callback;
	private BroadcastReceiver networkReceiver;
	private CartDao database;

	/**
	 * Through resumeDownload, tasks in status 100 are started and tasks in status 300 resumed;
	 * tasks in any other status are left as they are.
	 */
	private void startAllDownloads() {
		Iterator it = downloadTasks.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			resumeDownload(key);
		}
	}

	/**
	 * At most one definition per video id downloads at a time. A new id becomes pending and gets a
	 * started task. A different definition of a pending id is parked in queuedInfos, replacing any
	 * queued entry with the same definition. The same definition as the pending one is dropped.
	 */
	private void enqueue(VideoInfo info) {
		String id = info.getVideoId();
		String def = info.getPlayUrl();
		// E.g. id "v1" and play url "hd" give "v1-hd", which names both the file and the
		// downloadTasks entry.
		String key = id + "-" + def;
		Log.d("DownloadService", key);
		if (!pendingInfos.containsKey(id)) {
			Log.d("DownloadService", " not contains key");
			pendingInfos.put(id, info);
			File f = MediaUtil.createFile(key);

			// No task is made when createFile returns null, so the id leaves pendingInfos again.
			if (f == null) {
				pendingInfos.remove(id);
				Toast.makeText(this, "sd卡不可用", Toast.LENGTH_SHORT).show();
			} else {
				Downloader dt = new Downloader(id, "YOUR_USER_ID",
						"YOUR_API_KEY");
				dt.setFile(f);
				downloadTasks.put(key, dt);
				// startDownload attaches the listener only while the status is 100, so it must run
				// before resumeDownload calls start() in that state.
				startDownload(key);
				resumeDownload(key);
			}
		} else {
			VideoInfo pending = (VideoInfo) pendingInfos.get(id);
			String pdef = pending.getPlayUrl();
			if (!pdef.equals(info.getPlayUrl())) {
				if (queuedInfos.containsKey(id)) {
					Map vidMap = (Map) queuedInfos.get(id);
					vidMap.put(def, info);
				} else {
					Map<String, VideoInfo> vidMap = new HashMap<String, VideoInfo>();
					vidMap.put(info.getPlayUrl(), info);
					queuedInfos.put(id, vidMap);
				}
			}
		}
	}

	private void pauseAllDownloads() {
		// Pauses the running tasks and keeps them, so startAllDownloads resumes them.
		Iterator it = downloadTasks.values().iterator();
		while (it.hasNext()) {
			((Downloader) it.next()).pause();
		}
	}

	/**
	 * Drops the task for this id and definition, then promotes one queued definition of the same
	 * id, taken in HashMap iteration order, by enqueuing it. The id's queue entry goes away with
	 * its last definition. enqueue starts that definition only because deleteRecord and
	 * cancelDownload have already removed the id from pendingInfos.
	 */
	void removeFromQueue(VideoInfo info) {
		String id = info.getVideoId();
		String key = id + "-" + info.getPlayUrl();
		downloadTasks.remove(key);
		if (queuedInfos.containsKey(info.getVideoId())) {
			Map map = (HashMap) queuedInfos.get(id);
			Set set = map.entrySet();
			Iterator it = set.iterator();
			// A queue map is never left empty, since its last entry removes the whole id, so
			// next() here always has an element.
			Map.Entry me = (Map.Entry) it.next();
			VideoInfo next = (VideoInfo) me.getValue();
			if (!it.hasNext()) {
				queuedInfos.remove(id);
			} else {
				map.remove(next.getPlayUrl());
			}
			enqueue(next);

		}
	}

	/**
	 * E.g. with onlyWifi true, a mobile state pauses every task and wifi resumes them; with
	 * onlyWifi false, only disconnection pauses.
	 */
	public void onNetworkChanged() {
		int state = NetUtil.getNetState(getApplicationContext());
		((MyApplication) getApplication()).setMode(state);
		if (state == NetUtil.NET_DISCONNECTED
				|| (this.onlyWifi && state != NetUtil.NET_WIFI)) {

			// stop all downloads
			pauseAllDownloads();
		} else {
			// resume all downloads
			startAllDownloads();
		}
	}

	/**
	 * Enqueues a new VideoInfo built from five of the caller's fields, so the service does not
	 * hold the caller's object.
	 */
	public void addDownload(VideoInfo info) {
		enqueue(new VideoInfo(info.getTitle(), info.getVideoId(), info.getPlayUrl(),
				info.getDescription(), info.getThumbnail()));
	}

	public void setCallback(DownloadCallback cb) {
		hasCallback = true;
		callback = cb;
	}

	/**
	 * DownloadHandler's implicit super() binds it to the looper of the thread creating the
	 * service, so every message, sent from any thread, is handled there.
	 */
	Handler handler = new DownloadHandler(this);

	/**
	 * Only a task in status 100 gets a fresh DownloadListener; a missing key or any other status
	 * is only logged.
	 */
	public void startDownload(String key) {
		Downloader dt = (Downloader) downloadTasks.get(key);
		if (dt != null && dt.getStatus() == 100) {
			dt.setDownloadListener(new DownloadListener(this));
		} else {
			Log.d("DownloadService", "download==null" + (dt == null));
		}
	}

	public Downloader getDownloadTask(String key) {
		return (Downloader) downloadTasks.get(key);
	}

	/**
	 * Lists each pending video followed by every queued definition, each as its own entry;
	 * finished downloads have left pendingInfos and are not included.
	 */
	public ArrayList getAllVideoInfos() {
		ArrayList infos = new ArrayList();
		Iterator it = pendingInfos.values().iterator();
		while (it.hasNext()) {
			VideoInfo i = (VideoInfo) it.next();
			infos.add(i);
		}
		it = queuedInfos.values().iterator();
		while (it.hasNext()) {
			Map dmap = (Map) it.next();
			Iterator it2 = dmap.values().iterator();
			while (it2.hasNext()) {
				VideoInfo i = (VideoInfo) it2.next();
				infos.add(i);
			}
		}
		return infos;
	}

	/**
	 * A finished download: its row is stored anew, whether or not a screen listens.
	 */
	public void deleteRecord(VideoInfo info) {
		this.database.deleteDownload(info.getVideoId(), info.getPlayUrl());
		this.database.insertDownload(info);
		pendingInfos.remove(info.getVideoId());
	}

	/**
	 * Any callback other than the current one is ignored, so an earlier client cannot unregister
	 * its replacement.
	 */
	public void removeCallback(DownloadCallback downloadCallback) {
		if (this.callback == downloadCallback) {
			hasCallback = false;
			callback = null;
		}
	}

	/**
	 * Acts only when the status is 100 or 300, calling start() or resume() respectively; any other
	 * value does nothing.
	 */
	public void resumeDownload(String key) {
		Downloader dt = (Downloader) downloadTasks.get(key);
		if (dt != null) {
			if (dt.getStatus() == 100) {
				dt.start();
				Log.d("DownloadService", dt.getStatus() + "");
			} else if (dt.getStatus() == 300) {
				dt.resume();
			}
		}
	}

	/**
	 * Acts only when the status is 200. The id is the key up to its last '-', e.g. "ab-c-hd" gives
	 * "ab-c", so a play url must not contain '-'.
	 */
	public void cancelDownload(String key) {

		Downloader dt = (Downloader) downloadTasks.get(key);
		if (dt != null && dt.getStatus() == 200) {
			dt.cancel();
			key = (String) key.subSequence(0, key.lastIndexOf('-'));
			VideoInfo vi = (VideoInfo) pendingInfos.get(key);
			// The id leaves pendingInfos before removeFromQueue, so the id's next queued
			// definition is started rather than parked again.
			pendingInfos.remove(key);
			removeFromQueue(vi);
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The maps and database are created before the receiver is registered below.
		downloadTasks = new HashMap();
		queuedInfos = new HashMap();
		pendingInfos = new HashMap();
		this.database = new CartDao(this);

		Map params = ParamsUtil.getData(this,
				new String[] { "onlyWifi" });
		String flag = (String) params.get("onlyWifi");
		// onlyWifi is false only when the stored "onlyWifi" parameter equals the text "onlyWifi";
		// a missing or any other value makes it true.
		if (!TextUtils.isEmpty(flag) && "onlyWifi".equals(flag)) {
			onlyWifi = false;
		} else {
			onlyWifi = true;
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.networkReceiver = new DownloadNetworkReceiver(this);
		registerReceiver(networkReceiver, filter);

	}

	@Override
	public void onDestroy() {
		database.close();
		if (this.networkReceiver != null)
			unregisterReceiver(this.networkReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

}
