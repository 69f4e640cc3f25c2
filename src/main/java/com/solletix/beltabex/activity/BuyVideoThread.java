package com.solletix.beltabex.activity;

import android.app.Activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

class BuyVideoThread extends Thread {
    final BuyVideoAcitvity activity;

    BuyVideoThread(BuyVideoAcitvity activity) {
        this.activity = activity;
    }

    /**
     * The video id goes in as a one-element JSON array under ccvId, and the price as a string.
     * Either answer shows a toast and closes the screen, but only success sets RESULT_OK. A thrown
     * error shows the failure and leaves it open.
     */
    @Override
    public void run() {
        super.run();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", activity.user.getUserId());
        JSONArray array = new JSONArray();
        array.put(activity.videoInfo.getVideoId());
        params.put("ccvId", array);
        params.put("money", activity.videoInfo.getCost() + "");
        try {
            if (MyHttpUtil.getInstance().buyVideo(params)) {
                activity.showMessage("购买成功!");
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.showMessage("购买失败");
            }
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            activity.showMessage("购买失败");
        }
    }
}
