/*
 * Plays the tapped video through the fragment's playVideo; row positions are one ahead of the
 * videos list, so position 1 plays videos.get(0).
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.solletix.beltabex.model.VideoInfo;

/**
 * 实现点击视频列表Item进行播放
 */

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment fragment;

    VideoItemClickListener(VideoListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.playVideo((VideoInfo)fragment.videos.get(position-1));
    }
}
