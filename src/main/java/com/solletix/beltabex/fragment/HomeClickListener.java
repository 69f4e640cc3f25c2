package com.solletix.beltabex.fragment;

import android.view.View;

/**
 * No view id is handled, so every click is ignored.
 */
class HomeClickListener implements View.OnClickListener {
    final HomeFragment home;

    HomeClickListener(HomeFragment h)
    {
        this.home = h;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }
}
