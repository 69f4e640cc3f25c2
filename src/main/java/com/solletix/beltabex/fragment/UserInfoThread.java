/*
 * Fetches the current user's profile off the main thread and copies selected fields into the
 * shared currentUser. It then saves that user back to the application and always posts code 1 so
 * the fragment refreshes.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

class UserInfoThread extends Thread {
    final UserCenterFragment fragment;

    UserInfoThread(UserCenterFragment f) {
        this.fragment = f;
    }

    public void run() {
        Map params = new HashMap();
        params.put("userId", fragment.currentUser.getUserId());
        try {
            fragment.userInfo = MyHttpUtil.getInstance().getUserInfo(params);
            // Only these seven fields are copied into the shared user. A throw part-way keeps those
            // already copied.
            fragment.currentUser.setLogoId(fragment.userInfo.getLogoId());
            fragment.currentUser.setNick(fragment.userInfo.getNick());
            fragment.currentUser.setSign(fragment.userInfo.getSign());
            fragment.currentUser.setVipLevel(fragment.userInfo.getVipLevel());
            fragment.currentUser.setMoney(fragment.userInfo.getMoney());
            fragment.currentUser.setProved(fragment.userInfo.isProved());
            fragment.currentUser.setWebsite(fragment.userInfo.getWebsite());
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, including a null reply, userInfo points at currentUser, so
            // refreshUserInfo still has values to show.
            fragment.userInfo = fragment.currentUser;
        }
        // Runs after both paths, so the application holds the same user object whether or not it
        // was updated.
        MyApplication.getInstance().setUser(fragment.currentUser);

        fragment.handler.sendEmptyMessage(1);
    }
}
