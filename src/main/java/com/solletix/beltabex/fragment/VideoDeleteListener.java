/*
 * Deletes the downloaded video at the captured row position: first its record in CartDao, then its
 * file named by the videoId-playUrl key, then its list entry, after which the adapter redraws.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.MediaUtil;

class VideoDeleteListener implements DialogInterface.OnClickListener{
    final VideoLongClickListener parent;
    final int position;

    VideoDeleteListener(VideoLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoInfo info = (VideoInfo) parent.fragment.videos.get(position);
        parent.fragment.store.deleteDownload(info.getVideoId(), info.getPlayUrl());
        MediaUtil.deleteFile(info.getVideoId() + "-" + info.getPlayUrl());
        // The entry is removed by its VideoInfo object, not by its index.
        parent.fragment.videos.remove(info);
        parent.fragment.adapter.notifyDataSetChanged();
    }
}
