/*
 * Switches a download between paused and running when a row's action button is tapped. The
 * VideoInfo comes from the button's tag, set by DownloadAdapter, and its videoId-playUrl key finds
 * the Downloader in the fragment's DownloadService; the icon is then swapped to match.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sdk.download.core.task.Downloader;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

class DownloadButtonListener implements View.OnClickListener {
    final DownloadViewHolder holder;
    final DownloadAdapter adapter;

    DownloadButtonListener(DownloadViewHolder holder, DownloadAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        VideoInfo info = (VideoInfo) v.getTag();
        String key = info.getVideoId() + "-" + info.getPlayUrl();
        Toast.makeText(holder.adapter.fragment.getActivity(), "key:" + key, Toast.LENGTH_SHORT).show();
        Downloader downloader = holder.adapter.fragment.service.getDownloadTask(key);
        // If there is no task for the key, or its status is neither 200 nor 300, the tap does
        // nothing beyond the toast.
        if (downloader != null) {
            switch (downloader.getStatus()) {
                case 200: {
                    ((ImageView) v).setImageResource(R.mipmap.play);
                    downloader.pause();
                    break;
                }
                case 300: {
                    downloader.resume();
                    ((ImageView) v).setImageResource(R.mipmap.pause);
                    break;
                }
            }
        }
    }
}
