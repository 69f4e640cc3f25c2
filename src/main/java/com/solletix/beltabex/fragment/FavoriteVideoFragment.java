/*
 * Video list backed by server calls for the current user's favorites. fetchVideos asks MyHttpUtil
 * for one page of ten videos with type 2. deleteVideo cancels the favorite for one video with type
 * 1. initData turns deletable on after the base setup, which enables the long-press delete dialog.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class FavoriteVideoFragment extends VideoListFragment {


    @Override
    protected ArrayList fetchVideos() throws IOException, JSONException {
        Map<String,String> params=new HashMap<String, String>();

        // Page size 10 matches the load thread's threshold: a page with fewer than 10 items marks
        // the end of the list.
        params.put("numPerPage", 10 + "");
        params.put("page", this.page+"");
        params.put("type", 2+"");
        params.put("userId", user.getUserId());

        return MyHttpUtil.getInstance().getVideoList(params);
    }

    @Override
    protected boolean deleteVideo(VideoInfo videoInfo) throws IOException, JSONException {
        Map<String, String> params = new HashMap<String, String>();

        params.put("type", 1 + "");
        params.put("workId", videoInfo.getVideoId());
        params.put("userId", user.getUserId());

        return MyHttpUtil.getInstance().collectCancel(params);
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData so the base setup cannot overwrite it; the flag is read only
        // when a row is long-pressed.
        deletable = true;
    }
}
