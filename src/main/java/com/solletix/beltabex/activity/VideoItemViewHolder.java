/*
 * Holds the views of one video list row. They are looked up once from the inflated row, so the
 * adapter can refill them when the row is reused without searching the row again.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;

class VideoItemViewHolder {
    final VideoListAdapter adapter;
    TextView titleView;
    ImageView coverView;
    TextView viewCountView;
    TextView favoriteCountView;
    TextView priceView;
    TextView descriptionView;

    public VideoItemViewHolder(VideoListAdapter adapter, View itemView) {
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.item_video_title);
        // The adapter later also stores the row's VideoInfo as this view's tag.
        coverView = (ImageView) itemView.findViewById(R.id.image_thumb);
        viewCountView = (TextView) itemView.findViewById(R.id.item_video_count);
        favoriteCountView = (TextView) itemView.findViewById(R.id.item_video_favorite);
        priceView = (TextView) itemView.findViewById(R.id.item_video_price);
        descriptionView = (TextView) itemView.findViewById(R.id.item_video_desc);
    }
}
