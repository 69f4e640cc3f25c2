/*
 * Applies the video worker threads' messages on the looper thread this handler was created on.
 * Code 1 installs the first page and builds the list. Code 3 replaces the data after refresh, code
 * 2 appends a page, code 4 shows an error toast, and code 5 removes a deleted video. These codes
 * differ from TopicHandler's (there, 4 is the initial load and 3 is the error), so VideoLoadThread
 * and sendError must use these values.
 */
package com.solletix.beltabex.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.model.VideoInfo;

import java.util.ArrayList;

/**
 * 设定一个用于管理子线程传值的Handler
 * 处理子线程发送的Message，更新视频列表或提示信息
 */

class VideoHandler extends Handler {
    final VideoListFragment fragment;

    VideoHandler(VideoListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // list stays null unless obj is an ArrayList, so only codes 1, 3 and 2 may read it.
        ArrayList list=null;
        if(msg.obj instanceof ArrayList){
            list=(ArrayList)msg.obj;
        }
        switch (msg.what){
            //初始加载数据
            case 1:
                fragment.videos =list;
                // initList creates the adapter, so code 1 must be handled before codes 3, 2 or 5,
                // which use fragment.adapter.
                fragment.initList();
                break;
            //刷新数据
            case 3:
                // The reference is swapped rather than cleared; the adapter reads fragment.videos
                // on each call, so it shows the new list after notify.
                fragment.videos=list;
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.stopRefresh();
                break;
            //加载数据
            case 2:
                for(VideoInfo video:(ArrayList<VideoInfo>)list){
                    fragment.videos.add(video);
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.stopLoad();
                break;
            //提示错误信息
            case 4:
                Toast.makeText(fragment.getActivity(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                break;
            //删除视频信息
            case 5:
                // remove(Object) matches by equals, using the instance the delete thread took from
                // this same list.
                fragment.videos.remove(msg.obj);
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
