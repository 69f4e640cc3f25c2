/*
 * Handles messages on the looper of the thread that created it, and acts only on code 3 by showing
 * msg.obj as a short toast.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BuyMessageHandler extends Handler {
    final BuyVideoAcitvity activity;

    BuyMessageHandler(BuyVideoAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // msg.obj must be non-null here, because toString is called on it.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
