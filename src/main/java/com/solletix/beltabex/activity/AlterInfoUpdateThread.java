/*
 * Sends the edited profile params to the server off the UI thread; when the call returns without
 * throwing, it marks the activity's result OK and closes it.
 */
package com.solletix.beltabex.activity;

import android.app.Activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class AlterInfoUpdateThread extends Thread {
    final AlterMyInfoActivity activity;
    final Map params;

    AlterInfoUpdateThread(AlterMyInfoActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            MyHttpUtil.getInstance().alterUserInfo(params);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (Exception e) {
            // A thrown error is only logged, so the screen stays open and no result is set.
            e.printStackTrace();
        }
    }
}
