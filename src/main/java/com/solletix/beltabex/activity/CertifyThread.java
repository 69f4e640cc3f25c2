package com.solletix.beltabex.activity;

import android.app.Activity;
import android.widget.Toast;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class CertifyThread extends Thread {
    final CertifyActivity activity;
    final Map params;

    CertifyThread(CertifyActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * Only a true answer sets RESULT_OK and closes the screen. A false answer or a thrown error
     * leaves it open; a thrown error is shown.
     */
    @Override
    public void run() {
        try {
            boolean ret = MyHttpUtil.getInstance().certify(params);
            if (ret){
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
