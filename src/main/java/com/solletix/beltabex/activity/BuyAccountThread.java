package com.solletix.beltabex.activity;

import android.content.Intent;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class BuyAccountThread extends Thread {
    final BuyClickListener listener;
    final Map params;

    BuyAccountThread(BuyClickListener listener, Map params) {
        this.listener = listener;
        this.params = params;
    }

    /**
     * Stores the fetched account on the activity, then opens the pay screen by action name with
     * request code 1, passing title, desc, account and price. A failure is shown.
     */
    @Override
    public void run() {
        super.run();
        try {
            listener.activity.account = MyHttpUtil.getInstance().getUserAccount(params);
            Intent intent = new Intent("com.solletix.beltabex.activity.PayActivity");
            intent.putExtra("title", listener.activity.videoInfo.getTitle());
            intent.putExtra("desc", listener.activity.videoInfo.getDescription());
            intent.putExtra("account", listener.activity.account);
            intent.putExtra("price", listener.activity.videoInfo.getCost());
            listener.activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            listener.activity.showMessage("购买失败");
        }
    }
}
