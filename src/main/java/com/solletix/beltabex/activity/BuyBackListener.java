/*
 * Finishes the held BuyVideoAcitvity when the HeadLine back control is clicked, closing that
 * screen.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class BuyBackListener implements HeadLine.BackListener {
    final BuyVideoAcitvity activity;

    BuyBackListener(BuyVideoAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
