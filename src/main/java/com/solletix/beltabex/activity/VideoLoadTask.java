/*
 * Fetches one page of up to ten videos for the activity's category on its own thread and posts the
 * list to the activity's handler. The message code is taken from the mode (1, 2 or 3); any other
 * mode leaves it 0. Each run clears and refills the activity's shared params map, and the request
 * reads the activity's page, so page must be set before the thread starts.
 */
package com.solletix.beltabex.activity;

import android.os.Message;
import android.util.Log;

import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.ArrayList;

class VideoLoadTask extends Thread {
    private final VideoListActivity activity;
    private final int mode;

    VideoLoadTask(VideoListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        Log.d("VideoListActivity","page = " + activity.page);
        activity.params.clear();
        activity.params.put("categoryid",activity.categoryId);
        activity.params.put("ccvuserid","YOUR_CCV_USER_ID");
        activity.params.put("numPerPage", "10");
        activity.params.put("page", activity.page + "");
        activity.params.put("userid", activity.user.getUserId());
        // If the request throws, the failure is shown (code 4) and this empty list is what gets
        // posted; the short-page check below then turns paging off.
        ArrayList<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
        Message message = new Message();
        try {
            videoInfos = MyHttpUtil.getInstance().getVideosInfoByCategory(activity.params);
        } catch (Exception e) {
            Log.d("VideoListActivity", "error:" + e.toString());
            e.printStackTrace();
            activity.handler.sendEmptyMessage(4);
        }
        message.obj = videoInfos;
        switch (mode) {
            case 1:
                message.what = 1;
                break;
            case 2:
                message.what = 2;
                break;
            case 3:
                // Mode 3 first turns paging back on, and the short-page check below can turn it
                // off again.
                message.what = 3;
                activity.hasMore = true;
                activity.listView.setMore(true);
                break;
            default:
                break;
        }
        activity.handler.sendMessage(message);
        // fewer results than a full page means there is nothing more to load
        if (videoInfos.size() < 10) {
            // For example, a page that returns 7 videos is still posted, then paging is switched
            // off because 7 < 10.
            activity.hasMore = false;
            activity.listView.setMore(false);
        }
    }
}
