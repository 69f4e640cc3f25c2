/*
 * Draws the downloaded-video rows from the fragment's videos list, showing each thumbnail, a
 * title-playUrl title and the description. It keeps no list of its own, so changes to videos
 * appear after notifyDataSetChanged.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

class VideoListAdapter extends BaseAdapter {
    final VideoDownloader fragment;

    VideoListAdapter(VideoDownloader fragment) {
        this.fragment = fragment;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder2 holder;
        if(convertView == null){
            convertView = View.inflate(fragment.getActivity(), R.layout.download_item, null);
            // Each inflated row gets a VideoViewHolder2 stored in its tag, so recycled rows skip
            // the view lookups.
            holder = new VideoViewHolder2(fragment, convertView);
            convertView.setTag(holder);
        }else{
            holder = (VideoViewHolder2) convertView.getTag();
        }
        VideoInfo info = (VideoInfo) fragment.videos.get(position);
        holder.cover.setImageBitmap(info.getThumbnail());
        // For title T and play URL P, the row reads T-P.
        holder.title.setText(info.getTitle() + "-" + info.getPlayUrl());
        holder.subtitle.setText(info.getDescription());
        return convertView;
    }
}
