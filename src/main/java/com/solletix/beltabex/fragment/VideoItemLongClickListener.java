/*
 * Long-press handler that shows a delete confirmation dialog only when the fragment's deletable
 * flag is set. The confirm button passes the pressed position to DeleteConfirmListener2, which
 * starts DeleteVideoThread; the cancel button only dismisses the dialog.
 */
package com.solletix.beltabex.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 实现视频删除功能
 */

class VideoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VideoListFragment fragment;

    VideoItemLongClickListener(VideoListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.deletable){
            //设定删除验证提示框
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("是否删除该视频")
                    .setPositiveButton("确定", new DeleteConfirmListener2(this,position))
                    .setNegativeButton("取消", new CancelDialogListener(this))
                    .create().show();
        }
        // Returning true consumes the long press whether or not a dialog appears, so no item click
        // fires afterwards.
        return true;
    }
}
