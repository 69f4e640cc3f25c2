/*
 * DisplayImage records for each view the key it last asked for and answers from a memory cache
 * when it can. Otherwise it downloads on one of three pool threads, caches the result, and posts
 * it to the main thread. There it is shown only if the view still wants that key. Weak keys let
 * forgotten views be collected.
 */
package com.solletix.beltabex.utils.netUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.solletix.beltabex.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by their server name in the background and shows them; a view that was given a newer
 * picture meanwhile (a recycled row) keeps the newer one.
 */
public class ImageLoader {

	private final String baseUrl;
	/**
	 * Counts entries, not bytes, as sizeOf is not overridden: at most 100 bitmaps of any size.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(100);
	private final Map<ImageView, String> requested = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		baseUrl = context.getString(R.string.server_url) + "files/";
	}

	/**
	 * @param name the picture's server name, or a whole url
	 * @param sampleSize 1 for full size, 2 for half, 4 for a quarter
	 */
	public void DisplayImage(final String name, final ImageView imageView, final int sampleSize) {
		if (name == null || name.length() == 0) {
			// Drops the pending key so an earlier download is not shown here; the view keeps its
			// current picture.
			requested.remove(imageView);
			return;
		}
		// The same picture at two sizes gets two entries, e.g. "a.jpg@2" and "a.jpg@4".
		final String key = name + "@" + sampleSize;
		requested.put(imageView, key);
		Bitmap bitmap = cache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = load(name.startsWith("http") ? name : baseUrl + name, sampleSize);
				// A failed load caches nothing and leaves the view as it is, so the next call
				// tries again.
				if (loaded == null) {
					return;
				}
				cache.put(key, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (key.equals(requested.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url, int sampleSize) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("ImageLoader", url + ": " + e);
			return null;
		}
	}
}
