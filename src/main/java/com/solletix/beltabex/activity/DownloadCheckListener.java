/*
 * Moves the download screen's pager when a tab is checked: collect_video selects page 0, and any
 * other button selects page 1.
 */
package com.solletix.beltabex.activity;

import android.util.Log;
import android.widget.CompoundButton;

import com.solletix.beltabex.R;

class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DownloadActivity activity;

    DownloadCheckListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This logs on every change, including the old tab being unchecked, and it shows the page
        // from before any switch.
        Log.d("DownloadActivity", "currentItem:" + activity.pager.getCurrentItem());
        if (isChecked) {
            if (buttonView.getId() == R.id.collect_video) {
                activity.pager.setCurrentItem(0);
            } else {
                activity.pager.setCurrentItem(1);
            }
        }
    }
}
