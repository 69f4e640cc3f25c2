/*
 * Worker that fetches one page of topics off the UI thread and posts it to the fragment's handler,
 * with the type as the message code. Type 1 (refresh) also re-enables hasMore and the list's more
 * flag before sending. After sending, any page with fewer than 10 topics turns paging off. A fetch
 * exception is reported through sendError, and the message still goes out with the empty starting
 * list.
 */
package com.solletix.beltabex.fragment;

import android.os.Message;

import java.util.ArrayList;

/**
 * 设定用于取得帖子信息的线程
 */

class TopicLoadThread extends Thread {
    final TopicListFragment fragment;
    final int type;

    TopicLoadThread(TopicListFragment fragment,int type){
        super();
        this.fragment=fragment;
        this.type=type;
    }

    @Override
    public void run() {
        // It starts empty so that a failed fetch still sends a list and the size check below sees
        // 0.
        ArrayList list=new ArrayList();
        Message message=new Message();
        try{
            list=fragment.fetchTopics();
        } catch (Exception e){
            fragment.sendError(e.getMessage());
        }
        message.obj=list;
        switch (type){
            case 4:
                message.what= 4;
                break;
            case 1:
                message.what= 1;
                fragment.hasMore=true;
                fragment.listView.setMore(true);
                break;
            case 2:
                message.what= 2;
                break;
        }
        fragment.handler.sendMessage(message);
        // For example, a refresh that returns 7 topics first sets hasMore to true and then back to
        // false here, so load-more stops.
        if(list.size()<10){
            fragment.hasMore=false;
            fragment.listView.setMore(false);
        }
    }
}
