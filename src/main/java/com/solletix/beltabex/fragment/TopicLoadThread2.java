/*
 * Fetches one page of topics off the main thread and hands it to the fragment's handler, with the
 * mode turned into the message's what code.
 */
package com.solletix.beltabex.fragment;

import android.os.Message;

import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.ArrayList;
import java.util.Map;

class TopicLoadThread2 extends Thread {
    final SecondTabFragment2 fragment;
    final Map params;
    final int tab;
    final int mode;//加载方式:1(刷新) 2(加载) 3(切换)

    TopicLoadThread2(SecondTabFragment2 fragment, Map params, int tab, int mode) {
        this.fragment = fragment;
        this.params = params;
        this.tab = tab;
        this.mode = mode;
    }

    @Override
    public void run() {
        ArrayList<Topic> result = new ArrayList<>();
        Message msg = new Message();
        try {
            result = MyHttpUtil.getInstance().getTopics(params);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed fetch gives an empty list, which is still delivered and also marks the tab
            // as having no more pages.
            result = new ArrayList<Topic>();
        }
        msg.arg1 = tab;
        msg.obj = result;
        switch (mode) {//根据模式选择加载的动作
            case 1: {//1.刷新
                // A refresh first sets the flag back to true; a short page clears it again below.
                fragment.updateMore(tab, true);
                msg.what = 1;
                break;
            }
            case 2: {//2.加载
                msg.what = 2;
                break;
            }
            case 3: {//3.切换选项卡
                msg.what = 3;
                break;
            }
            case 4: {
                msg.what = 4;
                break;
            }
        }
        fragment.handler.sendMessage(msg);
        // Pages are requested 10 at a time, so fewer means the end: a page of 7 topics sets the
        // flag to false.
        if (result.size() < 10) {
            fragment.updateMore(tab, false);
        }
    }
}
