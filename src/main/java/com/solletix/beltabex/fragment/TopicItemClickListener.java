/*
 * Opens the topic detail screen for a tapped row with an implicit intent named by action string,
 * passing the topic as a Parcelable extra under the key topic.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * 实现点击帖子列表后帖子的查看
 */

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicListFragment fragment;

    TopicItemClickListener(TopicListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent("com.solletix.beltabex.activity.TopicDetailActivity");
        // Row positions are one ahead of topics, so position 1 opens topics.get(0); the cast
        // requires the Topic to be Parcelable.
        intent.putExtra("topic",(Parcelable) fragment.topics.get(position-1));

        fragment.startActivity(intent);
    }
}
