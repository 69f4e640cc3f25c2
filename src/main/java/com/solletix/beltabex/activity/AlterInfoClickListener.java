package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

/**
 * Only the head button is handled. Any other view id is ignored.
 */
class AlterInfoClickListener implements View.OnClickListener {
    final AlterMyInfoActivity activity;

    AlterInfoClickListener(AlterMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avartar_image:
                activity.showPickDialog();
                break;
            default:
                break;
        }
    }
}
