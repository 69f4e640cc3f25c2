/*
 * Fetches certification info for the user center off the main thread. When the reply is non-empty
 * and not the json_null text, it posts the reply to the fragment's handler as message 2, which
 * UserCenterHandler shows in an error dialog.
 */
package com.solletix.beltabex.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class CertifyInfoThread extends Thread {
    final UserCenterFragment fragment;
    final Map params;

    CertifyInfoThread(UserCenterFragment userCenterFragment, Map requestParams)
    {
        fragment = userCenterFragment;
        params = requestParams;
    }

    public void run() {
        String certifyInfo = null;
        try {
            certifyInfo = MyHttpUtil.getInstance().getCertifyInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed request leaves certifyInfo null, which isEmpty treats as empty, so nothing is
        // sent.
        if ((!TextUtils.isEmpty(certifyInfo)) && (!certifyInfo.equals(fragment.getString(R.string.json_null)))) {
            Message message = new Message();
            message.what = 2;
            message.obj = certifyInfo;
            fragment.handler.sendMessage(message);
        }
    }
}
