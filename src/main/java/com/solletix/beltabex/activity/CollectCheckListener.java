package com.solletix.beltabex.activity;

import android.widget.CompoundButton;

import com.solletix.beltabex.R;

class CollectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CollectActivity activity;

    CollectCheckListener(CollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the newly checked button acts. download_tab selects page 0, and any other button
     * selects page 1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            if (buttonView.getId() == R.id.download_tab) {
                activity.viewPager.setCurrentItem(0);
            } else {
                activity.viewPager.setCurrentItem(1);

            }
        }
    }
}
