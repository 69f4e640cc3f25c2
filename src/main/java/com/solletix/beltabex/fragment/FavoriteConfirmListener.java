/*
 * Positive-button handler for the unfavorite dialog: it records the long-pressed position and, on
 * click, starts a CancelFavoriteThread with itself and the dialog so the request runs off the UI
 * thread.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class FavoriteConfirmListener implements DialogInterface.OnClickListener{
    final TopicItemLongClickListener parent;
    final int position;

    FavoriteConfirmListener(TopicItemLongClickListener parent, int position){
        this.parent=parent;
        this.position=position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CancelFavoriteThread cancelFavoriteThread=new CancelFavoriteThread(this,dialog);
        cancelFavoriteThread.start();
    }
}
