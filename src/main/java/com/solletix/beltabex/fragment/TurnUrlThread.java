/*
 * Loads the home banner list off the main thread into home.banners and falls back to an empty list
 * on any exception. It then always sends message 5, the code HomeHandler answers with
 * setupBanners.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.ArrayList;
import java.util.Map;

class TurnUrlThread extends Thread {
    final Map params;
    final HomeFragment home;

    TurnUrlThread(HomeFragment h, Map param)
    {
        super();
        this.home = h;
        this.params = param;
    }

    public void run() {
        super.run();
        try {
            home.banners = MyHttpUtil.getInstance().getTurnUrl(params);
        } catch (Exception e) {
            home.banners = new ArrayList();
        }
        home.carouselHandler.sendEmptyMessage(5);
    }
}
