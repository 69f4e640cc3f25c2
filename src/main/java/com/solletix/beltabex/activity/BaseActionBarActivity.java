/*
 * Base activity that wires up the support action bar. The bar is only looked up inside
 * setContentView, so the title, visibility and home-as-up helpers do nothing until a layout has
 * been set. The home arrow is turned on by default, and tapping it finishes the activity; any
 * other menu item goes to the superclass. It also reads the status bar height from the platform's
 * internal dimension resource by reflection.
 */
package com.solletix.beltabex.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;

public class BaseActionBarActivity extends ActionBarActivity {
    private ActionBar actionBar = null;
    private DisplayMetrics displayMetrics;

    public int getStatusBarHeight() {
        // 默认为38
        int height = 38;
        try {
            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object object = aClass.newInstance();
            // The field holds a resource id, which is turned into an int through its string form
            // and then resolved to pixels for the current display; if any step throws, the 38
            // default is returned.
            int heightId = Integer.parseInt(aClass.getField("status_bar_height").get(object).toString());
            height = getResources().getDimensionPixelSize(heightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    public void setActionBarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setActionBarVisible(boolean visible) {
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    public void disableHomeAsUp() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        displayMetrics = this.getResources().getDisplayMetrics();
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
