/*
 * Plays a downloaded video when its row is tapped, starting whichever activity answers the given
 * action string.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solletix.beltabex.model.VideoInfo;

class VideoClickListener implements AdapterView.OnItemClickListener{
    final VideoDownloader fragment;

    VideoClickListener(VideoDownloader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoInfo info = (VideoInfo) fragment.videos.get(position);
        Intent intent = new Intent("com.solletix.beltabex.activity.PlayLocalActivity");
        intent.putExtra("videoId", info.getVideoId());
        // The play URL is passed under the key definition.
        intent.putExtra("definition", info.getPlayUrl());
        Bundle tempBundle = new Bundle();
		// The thumbnail travels inside a nested Bundle under videoCover.
		tempBundle.putParcelable("videoCover", info.getThumbnail());
		intent.putExtra("bundle", tempBundle);
        fragment.startActivity(intent);
    }
}
