/*
 * Opens a tapped banner's picture in ActivityShowPic, using a URL built from the server address,
 * the files/ path and the banner label's name.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.view.View;

import com.solletix.beltabex.R;
import com.solletix.beltabex.activity.ActivityShowPic;
import com.solletix.beltabex.model.Label;

/**
 * The banners: one opens its picture on the web page screen.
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
                // The clicked view's tag must hold a Label; the switch has only a default branch,
                // so every view with this listener is handled the same way.
                Label banner = (Label) view.getTag();
                Intent intent = new Intent(home.getActivity(), ActivityShowPic.class);
                intent.putExtra("url", home.getString(R.string.server_url) + "files/" + banner.getName());
                home.startActivity(intent);
                return;
        }
    }
}
