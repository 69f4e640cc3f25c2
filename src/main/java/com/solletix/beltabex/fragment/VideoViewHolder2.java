/*
 * Caches the cover, title and subtitle views of one downloaded-video row. They are found once when
 * VideoListAdapter inflates the row and reused while it is recycled.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;

class VideoViewHolder2 {
    final VideoDownloader fragment;
    ImageView cover;
    TextView title;
    TextView subtitle;

    public VideoViewHolder2(VideoDownloader fragment, View convertView) {
        this.fragment = fragment;
        cover = (ImageView) convertView.findViewById(R.id.cover);
        title = (TextView) convertView.findViewById(R.id.download_title);
        subtitle = (TextView) convertView.findViewById(R.id.download_subtitle);
    }
}
