/*
 * Adapter that renders fragment.videos into item_play_listview rows, recycling rows through a
 * VideoViewHolder kept in each row's tag. Besides filling the text fields and cover image, it
 * makes the cover clickable. The video is stored in the cover's tag, and a VideoPlayClickListener
 * reads it back to call playVideo.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

/**
 * 实现ListView适配器的控制
 */

class VideoAdapter extends BaseAdapter {
    final VideoListFragment fragment;

    VideoAdapter(VideoListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        return fragment.videos.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when videos are removed or appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; otherwise the cached holder is
        // taken from the tag.
        if(convertView==null){
            convertView=View.inflate(fragment.getActivity(), R.layout.item_play_listview,null);
            viewHolder=new VideoViewHolder(this,convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(VideoViewHolder) convertView.getTag();
        }

        VideoInfo video=(VideoInfo) fragment.videos.get(position);
        viewHolder.title.setText(video.getTitle());
        viewHolder.author.setText(video.getAuthor());
        // Numbers are joined with an empty string so setText receives text instead of being read
        // as a resource id.
        viewHolder.viewCount.setText(video.getViewCount() + "");
        viewHolder.commentCount.setText(video.getCommentCount()+"");
        viewHolder.duration.setText(video.getShareCount()+"");

        fragment.imageLoader.DisplayImage(video.getImageUrl(),viewHolder.cover,1);
        // The tag is set on every bind; otherwise a recycled cover would still carry the video of
        // the row it showed before.
        viewHolder.cover.setTag(video);
        // The listener reads the video from the tag at click time, so it plays whatever video the
        // row currently shows.
        viewHolder.cover.setOnClickListener(new VideoPlayClickListener(this));

        return convertView;
    }
}
