package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

/**
 * The head button opens the picture dialog and the submit view saves the profile. Any other view
 * id is ignored.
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
            case R.id.submit:
                activity.submitInfo();
                break;
            default:
                break;
        }
    }
}
