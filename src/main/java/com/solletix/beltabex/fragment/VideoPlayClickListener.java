/*
 * Click handler that VideoAdapter attaches to each video cover. When the clicked view is the
 * cover, it reads the VideoInfo stored in that view's tag and asks the adapter's fragment to play
 * it.
 */
package com.solletix.beltabex.fragment;

import android.view.View;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

/**
 * 点击视频封面时播放对应视频
 */
public class VideoPlayClickListener implements View.OnClickListener{
    final VideoAdapter adapter;

    private VideoInfo video;

    public VideoPlayClickListener(VideoAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View view) {
        // Views with any other id are ignored, so the tag is cast only when the id matches the
        // cover.
        switch (view.getId()){
            case R.id.video_cover:
                video=(VideoInfo)view.getTag();
                adapter.fragment.playVideo(video);
                break;
            default:break;
        }
    }
}
