package com.solletix.beltabex.fragment;

import android.os.Handler;
import android.os.Message;

class UserCenterHandler extends Handler {
    final UserCenterFragment owner;

    UserCenterHandler(UserCenterFragment owner)
    {
        this.owner = owner;
    }

    /**
     * Code 1 refreshes the profile. Code 2 shows message.obj in an error dialog, so obj must be
     * non-null. Both are dropped once the fragment has left its activity.
     */
    public void handleMessage(Message message) {
        if (!owner.isAdded()) {
            return;
        }
        switch (message.what) {
            case 1:
                owner.refreshUserInfo();
                break;
            case 2:
                owner.showMessage(message.obj.toString());
                break;
        }
    }
}
