/*
 * Positive-button handler for the video delete dialog: it keeps the long-pressed row position and,
 * on click, hands itself and the dialog to a new DeleteVideoThread so the network call runs off
 * the UI thread.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener{
    final VideoItemLongClickListener parent;
    final int position;

    DeleteConfirmListener2(VideoItemLongClickListener parent, int position){
        this.parent=parent;
        this.position=position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeleteVideoThread deleteVideoThread=new DeleteVideoThread(this,dialog);
        deleteVideoThread.start();
    }
}
