/*
 * Worker that fetches one page of videos off the UI thread and posts it to the fragment's handler,
 * with the type as the message code. Type 3 (refresh) re-enables hasMore and the list's more flag
 * before sending. After sending, a page with fewer than 10 videos turns paging off. A fetch
 * exception is printed and sent through sendError, and the message still carries the empty
 * starting list.
 */
package com.solletix.beltabex.fragment;

import android.os.Message;

import java.util.ArrayList;

/**
 * 设定用于取得视频信息的线程
 */

class VideoLoadThread extends Thread {
    final VideoListFragment fragment;
    final int type;

    VideoLoadThread(VideoListFragment fragment, int type){
        super();
        this.fragment=fragment;
        this.type=type;
    }

    @Override
    public void run() {
        // Starts empty so a failed fetch still posts a list and the size check sees 0.
        ArrayList list=new ArrayList();
        Message message=new Message();
        try{
            list=fragment.fetchVideos();
        } catch (Exception e){
            e.printStackTrace();
            fragment.sendError(e.getMessage());
        }
        message.obj=list;
        switch (type){
            case 1:
                message.what= 1;
                break;
            case 3:
                message.what= 3;
                fragment.hasMore=true;
                fragment.listView.setMore(true);
                break;
            case 2:
                message.what= 2;
                break;
        }
        fragment.handler.sendMessage(message);
        // For example, a load-more returning 4 videos is appended by the handler, and then paging
        // stops here because 4 is less than 10.
        if(list.size()<10){
            fragment.hasMore=false;
            fragment.listView.setMore(false);
        }
    }
}
