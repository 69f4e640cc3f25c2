/*
 * Long-press handler that shows an unfavorite confirmation dialog only when the fragment's
 * favoritable flag is set. The confirm button passes the pressed position to
 * FavoriteConfirmListener, which starts CancelFavoriteThread; the cancel button just closes the
 * dialog.
 */
package com.solletix.beltabex.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 实现帖子取消收藏功能
 */

class TopicItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TopicListFragment fragment;

    TopicItemLongClickListener(TopicListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.favoritable){
            //设定取消收藏验证提示框
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("是否取消收藏")
                    .setPositiveButton("确定", new FavoriteConfirmListener(this,position))
                    .setNegativeButton("取消", new CancelClickListener(this))
                    .create().show();
        }
        // Returning true consumes the long press even when no dialog is shown, so no item click
        // follows it.
        return true;
    }
}
