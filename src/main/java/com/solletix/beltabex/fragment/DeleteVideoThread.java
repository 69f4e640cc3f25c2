/*
 * Background worker started from the video delete dialog's confirm button. It calls the fragment's
 * deleteVideo on the video at the long-pressed position, then reports through the fragment's
 * handler. Success posts what 5 with that VideoInfo, which VideoHandler removes from the list; a
 * false result or an exception goes through sendError as a toast.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;
import android.os.Message;

import com.solletix.beltabex.model.VideoInfo;

/**
 * 创建删除视频的子线程
 */

class DeleteVideoThread extends Thread {
    final DeleteConfirmListener2 confirmListener;
    final DialogInterface dialog;

    DeleteVideoThread(DeleteConfirmListener2 confirmListener, DialogInterface dialog){
        this.confirmListener=confirmListener;
        this.dialog=dialog;
    }

    @Override
    public void run() {
        super.run();
        Message msg=new Message();
        boolean ret=false;
        try{
            // The row position is one ahead of the videos index, so position 1 deletes
            // videos.get(0).
            ret=confirmListener.parent.fragment.deleteVideo((VideoInfo) confirmListener.parent.fragment.videos.get(confirmListener.position -1));
        } catch (Exception e){
            // An exception leaves ret false, so the user sees the exception message and then the
            // else branch's failure text as two toasts.
            confirmListener.parent.fragment.sendError(e.getMessage());
            ret=false;
        }
        if(ret){
            msg.what=5;
            msg.obj=confirmListener.parent.fragment.videos.get(confirmListener.position -1);
            confirmListener.parent.fragment.handler.sendMessage(msg);
        } else {
            confirmListener.parent.fragment.sendError("取消收藏失败");
        }
        dialog.dismiss();
    }
}
