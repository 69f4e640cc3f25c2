/*
 * Finishes the held CollectActivity when the HeadLine back control is clicked, closing that
 * screen.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class CollectBackListener implements HeadLine.BackListener{
    final CollectActivity activity;

    CollectBackListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
