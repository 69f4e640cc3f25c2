/*
 * Caches the child views of one item_play_listview row so VideoAdapter can refill recycled rows
 * without repeated lookups. The constructor resolves each view by id once, and the adapter keeps
 * the holder in the row's tag.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;

/**
 * ListView显示框中信息值传递以及与UI对应赋值控制
 */

class VideoViewHolder {
    final VideoAdapter adapter;

    TextView title;
    ImageView cover;
    TextView author;
    TextView commentCount;
    TextView viewCount;
    TextView duration;

    public VideoViewHolder(VideoAdapter adapter,View convertView){
        this.adapter=adapter;

        title=(TextView)convertView.findViewById(R.id.video_title);
        cover=(ImageView)convertView.findViewById(R.id.video_cover);
        commentCount=(TextView)convertView.findViewById(R.id.video_comment_count);
        viewCount=(TextView)convertView.findViewById(R.id.like_count);
        duration=(TextView)convertView.findViewById(R.id.video_duration);
        author=(TextView)convertView.findViewById(R.id.video_author);
    }
}
