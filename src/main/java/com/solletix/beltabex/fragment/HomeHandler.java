/*
 * Runs the home banner work on the handler's thread: message 3 advances the carousel, message 5
 * builds it from freshly loaded banners, and any other code is ignored.
 */
package com.solletix.beltabex.fragment;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {

    final HomeFragment home;

    HomeHandler(HomeFragment h)
    {
        super();
        this.home = h;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                home.advanceBanner();
                break;
            case 5:
                home.setupBanners();
                break;
        }
    }
}
