/*
 * Caches the child views of one item_listview row so TopicAdapter can fill recycled rows without
 * looking them up again. The constructor resolves each view by id once, and the adapter stores the
 * holder in the row's tag.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;

/**
 * ListView显示框中信息值传递以及与UI对应赋值控制
 */

public class TopicViewHolder {
    final TopicAdapter adapter;

    ImageView cover;
    TextView author;
    TextView replyCount;
    TextView date;
    TextView viewCount;
    TextView likeCount;
    TextView title;

    public TopicViewHolder(TopicAdapter adapter,View convertView){
        this.adapter=adapter;

        cover=(ImageView)convertView.findViewById(R.id.topic_image);
        author=(TextView)convertView.findViewById(R.id.topic_author);
        replyCount=(TextView)convertView.findViewById(R.id.like_count);
        date=(TextView)convertView.findViewById(R.id.topic_date);
        viewCount=(TextView)convertView.findViewById(R.id.topic_view_count);
        likeCount=(TextView)convertView.findViewById(R.id.topic_like_count);
        title=(TextView)convertView.findViewById(R.id.topic_title);
    }
}
