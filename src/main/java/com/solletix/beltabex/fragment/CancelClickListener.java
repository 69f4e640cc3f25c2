/*
 * Negative-button handler for the unfavorite confirmation dialog: pressing it only dismisses the
 * dialog, so no cancel-collect thread is started.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TopicItemLongClickListener longClickListener;

    CancelClickListener(TopicItemLongClickListener longClickListener){
        this.longClickListener=longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
