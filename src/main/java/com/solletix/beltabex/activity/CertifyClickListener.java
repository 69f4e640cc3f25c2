package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

class CertifyClickListener implements View.OnClickListener {
    final CertifyActivity activity;

    CertifyClickListener(CertifyActivity activity) {
        this.activity = activity;
    }

    /**
     * On the name step, pass moves to step 1 and confirm submits. Mobile confirm moves to step 2.
     * Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certify_name_pass:
                activity.showCertifyStep(1);
                break;
            case R.id.certify_name_confirm:
                activity.confirmCertify();
                break;
            case R.id.certify_mobile_confirm:
                activity.showCertifyStep(2);
                break;
            default:
                break;
        }
    }
}
