/*
 * Negative-button handler for the video delete dialog built by VideoItemLongClickListener: it only
 * dismisses the dialog, so no delete thread starts.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final VideoItemLongClickListener longClickListener;

    CancelDialogListener(VideoItemLongClickListener longClickListener){
        this.longClickListener=longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
