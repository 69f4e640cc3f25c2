package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

class BuyClickListener implements View.OnClickListener {
    final BuyVideoAcitvity activity;

    BuyClickListener(BuyVideoAcitvity activity) {
        this.activity = activity;
    }

    /**
     * A video in the cart is taken out of it first, as it is bought now. The signed account request
     * then runs on its own thread, and every click starts another one.
     */
    @Override
    public void onClick(View v) {
        if (activity.isPurchased()) {
            activity.dbOperation.deleteShopcart(activity.videoInfo.getVideoId(), activity.user.getUserId());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("signCode", Md5Utils.getSignCode(activity.user.getUserId()));
        params.put("userId", activity.user.getUserId());
        new BuyAccountThread(this, params).start();
    }
}
