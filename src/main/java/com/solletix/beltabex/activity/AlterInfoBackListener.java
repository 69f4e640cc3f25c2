/*
 * Finishes the held AlterMyInfoActivity when the HeadLine back control is clicked, so the head
 * bar's back simply closes that screen.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class AlterInfoBackListener implements HeadLine.BackListener {
    final AlterMyInfoActivity activity;

    AlterInfoBackListener(AlterMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
