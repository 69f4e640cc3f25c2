/*
 * Relays download events to a DownloadFragment, reading and changing its progressBars, downloads
 * and adapter fields directly. Progress updates redraw the matching bar and its size label. A
 * completion hands the video back to the activity, drops it from the list and refreshes the
 * adapter.
 */
package com.solletix.beltabex.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.solletix.beltabex.activity.DownloadActivity;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.service.DownloadCallback;
import com.solletix.beltabex.utils.ParamsUtil;

class DownloadFragmentCallback implements DownloadCallback {
	final DownloadFragment fragment;
	
	DownloadFragmentCallback(DownloadFragment downloadFragment) {
		this.fragment = downloadFragment;
	}

	@Override
	public void onProgressUpdate(long currentSize, long totalLength, String id, String playUrl) {
		// Bars are keyed as id + "-" + playUrl, so a download with no bar under that exact key is
		// ignored.
		ProgressBar pb = (ProgressBar) fragment.progressBars.get(id + "-" + playUrl);
		if (pb != null) {
			// The fraction is scaled to the bar's max: 5 MB of 20 MB with a max of 100 gives 25.
			double progress = currentSize * 1.0 / totalLength;
			int curProgress = (int) (progress * pb.getMax());
			pb.setProgress(curProgress);
			// The bar's tag must hold the TextView that shows the sizes.
			TextView tvTotalLength = (TextView) pb.getTag();
			tvTotalLength.setText(ParamsUtil.byteToM(currentSize) + "M/"
					+ ParamsUtil.byteToM(totalLength) + "M");
		}
	}

	@Override
	public void onDownloadComplete(VideoInfo video) {
		((DownloadActivity) fragment.getActivity()).startDownload(video);
		fragment.downloads.remove(video);
		fragment.adapter.notifyDataSetChanged();
		// Once the last download is gone, the activity switches tabs.
		if (fragment.downloads.size() == 0) {
			((DownloadActivity) fragment.getActivity()).toggleTab();
		}
	}
}
