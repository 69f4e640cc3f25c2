/*
 * Applies the worker threads' messages to the topic list on the looper thread this handler was
 * created on. Code 4 installs the first page and builds the list. Code 1 replaces the data after
 * pull-to-refresh, and code 2 appends a page after load-more. Code 3 shows the error text as a
 * toast, and code 5 removes one topic after unfavoriting.
 */
package com.solletix.beltabex.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.model.Topic;

import java.util.ArrayList;

/**
 * 设定一个用于管理子线程传值的Handler
 * 处理子线程发送的Message，更新帖子列表或提示信息
 */

class TopicHandler extends Handler {
    final TopicListFragment fragment;

    TopicHandler(TopicListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // list stays null unless obj is an ArrayList, so only codes 4, 1 and 2 may read it.
        ArrayList list=null;
        if(msg.obj instanceof ArrayList){
            list=(ArrayList)msg.obj;
        }
        switch (msg.what){
            //初始加载数据
            case 4:
                // initList creates the adapter, so code 4 must arrive before codes 1, 2 or 5,
                // which all call fragment.adapter.
                fragment.topics=list;
                fragment.initList();
                break;
            //刷新数据
            case 1:
                // The reference is replaced rather than cleared; the adapter reads fragment.topics
                // on each call, so it sees the new list after notify.
                fragment.topics=list;
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.stopRefresh();
                break;
            //加载数据
            case 2:
                for(Topic topic:(ArrayList<Topic>)list){
                    fragment.topics.add(topic);
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.stopLoad();
                break;
            //提示错误信息
            case 3:
                Toast.makeText(fragment.getActivity(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                break;
            //删除帖子信息
            case 5:
                // remove(Object) matches by equals, using the Topic instance the thread took from
                // this same list.
                fragment.topics.remove(msg.obj);
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
