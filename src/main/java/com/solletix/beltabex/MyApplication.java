/*
 * Application object holding app-wide state: the current user, an integer network mode and an
 * ImageLoader. onCreate builds the image loader, records this object as the instance getInstance
 * returns, and constructs BFYunApplication with it. getImageLoader therefore returns null before
 * the platform has created the application. startServices and stopServices start and stop
 * DataService and DownloadService together.
 */
package com.solletix.beltabex;

import android.app.Application;
import android.content.Intent;

import com.solletix.beltabex.model.User;
import com.solletix.beltabex.service.DataService;
import com.solletix.beltabex.service.DownloadService;
import com.solletix.beltabex.utils.NetUtil;
import com.solletix.beltabex.utils.netUtils.ImageLoader;

import bf.cloud.android.base.BFYunApplication;

public class MyApplication extends Application {

    private static MyApplication instance = null;
    public static MyApplication getInstance() {

        if (instance == null) {
            instance = new MyApplication();
        }

        return instance;

    }
    /**
     * Set through setUser and returned by getCurrentUser; null until set.
     */
    private User user;

    public int getMode() {
        return mode;
    }

    private int mode;
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUser(final User user) {
        this.user = user;
    }
    public boolean isModeEnabled() {
        // Every mode except 2 counts as enabled
        boolean isEnabled;
        // Only a mode equal to NetUtil.NET_DISCONNECTED disables; any other value counts as
        // enabled.
        switch (mode) {
            case NetUtil.NET_DISCONNECTED:
                isEnabled = false;
                break;
            default:
                isEnabled = true;
        }

        return isEnabled;
    }

    private ImageLoader imageLoader;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public User getCurrentUser() {
        return user;
    }

    public void startServices() {
        startService(new Intent(this, DataService.class));
        startService(new Intent(this, DownloadService.class));
    }
    public void stopServices() {
        stopService(new Intent(this, DataService.class));
        stopService(new Intent(this, DownloadService.class));
    }
    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = new ImageLoader(this);
        instance = this;
        // the player SDK's view of the app
        new BFYunApplication(this);
    }
}
