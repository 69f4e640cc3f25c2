/*
 * Routes the welcome screen onward. Code 1 opens MainActivity only if loaded is true, and code 2
 * opens LoginActivity in every case; each of these paths finishes the welcome screen.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // If loaded is still false, the message is dropped, and a later code 1 is needed
                // to move on.
                if (activity.loaded){
                    activity.startActivity(new Intent(activity,MainActivity.class));
                    activity.finish();
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
        }
    }
}
