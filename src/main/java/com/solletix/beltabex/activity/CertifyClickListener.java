package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

class CertifyClickListener implements View.OnClickListener {
    final CertifyActivity activity;

    CertifyClickListener(CertifyActivity activity) {
        this.activity = activity;
    }

    /**
     * The two photos open the picker (1 the ID card, 2 the company's licence); submit sends the
     * certification. Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_image:
                activity.openImagePicker(1);
                break;
            case R.id.company_image:
                activity.openImagePicker(2);
                break;
            case R.id.submit:
                activity.submitCertification();
                break;
            default:
                break;
        }
    }
}
