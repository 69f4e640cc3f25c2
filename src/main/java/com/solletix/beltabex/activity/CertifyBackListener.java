/*
 * Finishes the held CertifyActivity when the HeadLine back control is clicked, closing that
 * screen.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class CertifyBackListener implements HeadLine.BackListener {
    final CertifyActivity activity;

    CertifyBackListener(CertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
