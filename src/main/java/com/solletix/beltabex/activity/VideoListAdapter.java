/*
 * List adapter that draws the activity's videoList as rows, reading that list live on every call,
 * so the activity must call notifyDataSetChanged after changing it. A new row is inflated and
 * given a view holder as its tag. A reused row gets its holder back from that tag.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

class VideoListAdapter extends BaseAdapter {
    /**
     * Reassigned for whichever row is being drawn, so it only holds a meaningful value within one
     * getView call.
     */
    private VideoItemViewHolder holder;
    final VideoListActivity activity;

    VideoListAdapter(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items ahead of it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity,
                    R.layout.video_list_item, null);
            holder = new VideoItemViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoItemViewHolder) convertView.getTag();
        }
        VideoInfo videoInfo = activity.videoList.get(position);
        holder.titleView.setText(videoInfo.getTitle());
        holder.descriptionView.setText(videoInfo.getDescription());
        // Appending an empty string hands setText a string; an int would be taken as a resource
        // id.
        holder.favoriteCountView.setText(videoInfo.getLikeCount() + "");
        holder.viewCountView.setText(videoInfo.getViewCount() + "");
        holder.priceView.setText(videoInfo.getPriceText() + "");
        activity.imageLoader.DisplayImage(videoInfo.getImageUrl(),
                holder.coverView, 1);
        // Tagging the cover with its VideoInfo lets code that holds only this view get back the
        // row's video.
        holder.coverView.setTag(videoInfo);
        return convertView;
    }
}
