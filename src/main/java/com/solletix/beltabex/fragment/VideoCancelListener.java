/*
 * Dismisses the delete-video confirmation dialog and does nothing else; VideoLongClickListener
 * attaches it to the dialog's positive button.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class VideoCancelListener implements DialogInterface.OnClickListener{
    final VideoLongClickListener parent;

    VideoCancelListener(VideoLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
