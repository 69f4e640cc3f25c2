/*
 * Background worker started from the unfavorite dialog's confirm button. It calls the fragment's
 * cancelCollect on the topic at the long-pressed position, then reports back through the
 * fragment's handler. Success posts what 5 with that topic, which TopicHandler removes from the
 * list. A false result or an exception is reported through sendError as a toast.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;
import android.os.Message;

import com.solletix.beltabex.model.Topic;

/**
 * 创建取消收藏帖子的子线程
 */

class CancelFavoriteThread extends Thread {
    final FavoriteConfirmListener confirmListener;
    final DialogInterface dialog;

    CancelFavoriteThread(FavoriteConfirmListener confirmListener, DialogInterface dialog){
        this.confirmListener=confirmListener;
        this.dialog=dialog;
    }

    @Override
    public void run() {
        super.run();
        Message msg=new Message();
        boolean ret=false;
        try{
            // The long-press position is one ahead of the topics index, so position 1 maps to
            // topics.get(0).
            ret=confirmListener.parent.fragment.cancelCollect((Topic) confirmListener.parent.fragment.topics.get(confirmListener.position -1));
        } catch (Exception e){
            // An exception leaves ret false, so the user gets two toasts: the exception message,
            // then the generic failure text from the else branch.
            confirmListener.parent.fragment.sendError(e.getMessage());
            ret=false;
        }
        if(ret){
            msg.what=5;
            msg.obj=confirmListener.parent.fragment.topics.get(confirmListener.position -1);
            confirmListener.parent.fragment.handler.sendMessage(msg);
        } else {
            confirmListener.parent.fragment.sendError("取消收藏失败");
        }
        dialog.dismiss();
    }
}
