/*
 * Long-pressing a video row opens a delete confirmation dialog. Its negative button runs
 * VideoDeleteListener for that position, and its positive button runs VideoCancelListener.
 */
package com.solletix.beltabex.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class VideoLongClickListener implements AdapterView.OnItemLongClickListener{
    final VideoDownloader fragment;

    VideoLongClickListener(VideoDownloader fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("是否要删除该视频？").setNegativeButton("确定", new VideoDeleteListener(this, position));
        builder.setPositiveButton("取消", new VideoCancelListener(this));
        builder.create().show();
        // Returning true marks the long press as handled, so VideoClickListener does not also
        // fire.
        return true;
    }
}
