package com.sdk.download.core.task;

import com.sdk.download.core.error.DownloadException;
import com.sdk.download.core.error.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Stand-in for the download SDK's task: asks the SDK's service (here the stand-in server, at the
 * address in the "sdk.server" system property) for a video's download sources, then fetches the
 * first source into the given file over HTTP, resuming from the file's length. Status: 100 waiting,
 * 200 downloading, 300 paused, 400 finished. Progress goes to the listener as (done, total, video id).
 */
public class Downloader {

	static final String SERVER = System.getProperty("sdk.server", "http://127.0.0.1:8765/");

	// quality -> download url, from the service
	TreeMap<String, String> taskInfo;
	// the chosen download url
	String downloadFile;
	// video id, user id and api key, as the constructor got them
	String taskUrl;
	String taskToken;
	String taskDir;

	private File file;
	private DownloadListener listener;
	private volatile int status = 100;
	private volatile Thread worker;

	public Downloader(String videoId, String userId, String apiKey) {
		taskUrl = videoId;
		taskToken = userId;
		taskDir = apiKey;
	}

	public int getStatus() {
		return status;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setDownloadListener(DownloadListener listener) {
		this.listener = listener;
	}

	public void start() {
		status = 200;
		work(new DownloadRunnable(this));
	}

	public void resume() {
		status = 200;
		work(downloadFile == null ? new DownloadRunnable(this) : new FinalizeRunnable(this));
	}

	/** A new worker for the task; it waits for the one before it, which stops at its next piece. */
	private void work(final Runnable job) {
		final Thread previous = worker;
		worker = new Thread() {
			public void run() {
				try {
					if (previous != null) {
						previous.join();
					}
				} catch (InterruptedException e) {
					return;
				}
				job.run();
			}
		};
		worker.start();
	}

	public void pause() {
		if (status == 200) {
			status = 300;
		}
	}

	public void cancel() {
		pause();
	}

	/** Asks the service for the video's qualities on a thread of its own; the answer goes to the callback. */
	public void loadQualities(final f callback) {
		new Thread() {
			public void run() {
				try {
					loadTaskInfo(taskUrl, taskToken, taskDir);
					callback.a(new HashMap<String, String>(taskInfo));
				} catch (DownloadException e) {
					callback.a(e);
				} catch (Exception e) {
					callback.a(new DownloadException(ErrorCode.NETWORK_ERROR));
				}
			}
		}.start();
	}

	void loadTaskInfo(String videoId, String userId, String apiKey) throws IOException, JSONException,
			DownloadException {
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + "sdk/video?videoId="
				+ URLEncoder.encode(videoId, "UTF-8")).openConnection();
		if (conn.getResponseCode() != 200) {
			throw new DownloadException(ErrorCode.INVALID_REQUEST);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		JSONObject qualities = new JSONObject(out.toString("UTF-8"));
		taskInfo = new TreeMap<String, String>();
		Iterator<String> keys = qualities.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			taskInfo.put(key, qualities.getString(key));
		}
	}

	void prepareDownloadFile() throws DownloadException {
		if (taskInfo.isEmpty() || file == null) {
			throw new DownloadException(ErrorCode.PROCESS_FAIL);
		}
		downloadFile = taskInfo.firstEntry().getValue();
	}

	void runDownload() throws DownloadException, IOException, JSONException {
		long done = file.length();
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadFile).openConnection();
		conn.setRequestProperty("Range", "bytes=" + done + "-");
		int code = conn.getResponseCode();
		if (code == 416) {
			finish();
			return;
		}
		if (code != 200 && code != 206) {
			throw new DownloadException(ErrorCode.NETWORK_ERROR);
		}
		if (code == 200) {
			done = 0;
		}
		long total = done + conn.getContentLength();
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(file, code == 206);
		byte[] buf = new byte[8192];
		try {
			for (int n; status == 200 && worker == Thread.currentThread() && (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				done += n;
				if (listener != null) {
					listener.onProgress(done, total, taskUrl);
				}
			}
		} finally {
			out.close();
			in.close();
		}
		if (status == 200 && worker == Thread.currentThread()) {
			finish();
		}
	}

	private void finish() {
		status = 400;
		if (listener != null) {
			listener.onComplete(taskUrl, 400);
		}
	}

	void onDownloadError(ErrorCode code) {
		status = 300;
		if (listener != null) {
			listener.onError(new DownloadException(code), 300);
		}
	}
}
