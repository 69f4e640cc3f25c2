/*
 * Applies topic pages fetched by TopicLoadThread2 to SecondTabFragment2 on the handler's looper
 * thread. Each message carries the tab in arg1, the fetched topic list in obj and the load mode in
 * what. The handler stores the list in topicsByTab, then has the fragment redraw or, on the first
 * load, build the list.
 */
package com.solletix.beltabex.fragment;

import android.os.Handler;
import android.os.Message;

import com.solletix.beltabex.model.Topic;

import java.util.ArrayList;

class ForumHandler extends Handler {
    final SecondTabFragment2 topicFragment;

    ForumHandler(SecondTabFragment2 topicFragment) {
        this.topicFragment = topicFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList temp = (ArrayList) msg.obj;
        int tab = msg.arg1;
        switch (msg.what) {
            case 1: {
                topicFragment.topicsByTab.put(tab, temp);
                topicFragment.refreshTab(tab);
                // Resets the state of the tab that was loaded, which is not always the visible one.
                topicFragment.listStates.put(tab, 0);// 下拉刷新状态为常规状态
                if (topicFragment.currentTab == tab) {
                    topicFragment.listView.stopRefresh();
                }
                break;
            }
            // A further page: the new topics are appended to the tab's cached list, so that tab
            // must already have an entry.
            case 2: {
                ArrayList ori = (ArrayList) topicFragment.topicsByTab.get(tab);
                for (Topic topic : (ArrayList<Topic>) temp) {
                    ori.add(topic);
                }
                topicFragment.topicsByTab.put(tab, ori);
                topicFragment.refreshTab(tab);
                topicFragment.listStates.put(tab, 0);// 下拉刷新状态为常规状态
                if (topicFragment.currentTab == tab) {
                    topicFragment.listView.stopLoad();
                }
                break;
            }
            case 3: {
                topicFragment.topicsByTab.put(tab, temp);
                topicFragment.refreshTab(tab);
                break;
            }
            // The first load: setupList wires up the tabs and the adapter that refreshTab needs,
            // so it runs here instead of refreshTab.
            case 4: {
                topicFragment.topicsByTab.put(tab, temp);
                topicFragment.setupList();
                break;
            }
        }
    }
}
