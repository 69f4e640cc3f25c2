/*
 * Finishes the held DownloadActivity when the HeadLine back control is clicked, closing that
 * screen.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class DownloadBackListener implements HeadLine.BackListener {
    final DownloadActivity activity;

    DownloadBackListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
