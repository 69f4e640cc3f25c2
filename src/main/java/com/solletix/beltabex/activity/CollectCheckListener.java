package com.solletix.beltabex.activity;

import android.widget.CompoundButton;

import com.solletix.beltabex.R;

class CollectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CollectActivity activity;

    CollectCheckListener(CollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the newly checked button acts. collect_video selects page 0, and any other button
     * selects page 1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            if (buttonView.getId() == R.id.collect_video) {
                activity.pager.setCurrentItem(0);
            } else {
                activity.pager.setCurrentItem(1);

            }
        }
    }
}
