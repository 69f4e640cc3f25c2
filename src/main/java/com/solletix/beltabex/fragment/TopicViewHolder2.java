/*
 * Holds one topic row's avatar, author, date, title, summary, reply count and view count views.
 * They are found once when TopicAdapter2 inflates the row and reused while the row is recycled.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;

/**
 * The fields are package-visible so TopicAdapter2 can fill them directly in getView.
 */
public class TopicViewHolder2 {
    final TopicAdapter2 adapter;
    ImageView avatar;
    TextView author;
    TextView date;
    TextView title;
    TextView summary;
    TextView replyCount;
    TextView viewCount;

    public TopicViewHolder2(TopicAdapter2 adapter, View convertView) {
        this.adapter = adapter;
        avatar = (ImageView) convertView.findViewById(R.id.topic_avatar); // 头像
        author = (TextView) convertView.findViewById(R.id.topic_author); // 用户名
        replyCount = (TextView) convertView.findViewById(R.id.topic_reply_count); // 回复数
        date = (TextView) convertView.findViewById(R.id.topic_date); // 日期
        summary = (TextView) convertView.findViewById(R.id.topic_summary); // 内容
        viewCount = (TextView) convertView.findViewById(R.id.topic_view_num); // 浏览次数
        title = (TextView) convertView.findViewById(R.id.topic_title);
    }
}
