/*
 * Adapter that renders the fragment's topics list into item_listview rows. Every call reads
 * fragment.topics directly, so the list is updated by replacing or changing that field and then
 * calling notifyDataSetChanged. Rows are recycled through a TopicViewHolder kept in the view tag,
 * and the author's logo is handed to the fragment's image loader.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.Topic;

/**
 * 实现ListView适配器的控制
 */

class TopicAdapter extends BaseAdapter {
    final TopicListFragment fragment;

    TopicAdapter(TopicListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        return fragment.topics.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; otherwise the holder cached in
        // its tag is reused, avoiding repeated findViewById lookups.
        if(convertView==null){
            convertView=View.inflate(fragment.getActivity(),R.layout.item_listview,null);
            viewHolder=new TopicViewHolder(this,convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(TopicViewHolder)convertView.getTag();
        }

        Topic topic=(Topic) fragment.topics.get(position);
        viewHolder.author.setText(topic.getAuthor().getNick());
        // Counts are joined with an empty string so setText gets text; passing a bare int would
        // pick the resource-id overload.
        viewHolder.replyCount.setText(topic.getReplyCount()+"");
        viewHolder.likeCount.setText(topic.getLikeCount() + "");
        viewHolder.title.setText(topic.getTitle());
        viewHolder.date.setText(topic.getTime());
        viewHolder.viewCount.setText(topic.getViewCount() + "");


        fragment.imageLoader.DisplayImage(topic.getAuthor().getLogoId(),viewHolder.cover,1);

        return convertView;
    }
}
