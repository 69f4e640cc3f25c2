/*
 * Lists recommended videos, ten per page, by requesting video type 5 for the current user, and
 * leaves deletion to VideoListFragment unchanged.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RecommendVideoFragment extends VideoListFragment {
    @Override
    protected ArrayList fetchVideos() throws IOException, JSONException {
        Map params = new HashMap();
        params.put("numPerPage", "10");
        params.put("page", page + "");
        params.put("type", "5");
        params.put("userId", this.user.getUserId());
        return MyHttpUtil.getInstance().getVideoList(params);
    }

    @Override
    protected boolean deleteVideo(VideoInfo videoInfo)
            throws IOException, JSONException {
        // Overrides only to delegate, so deleting here acts exactly as in the base class.
        return super.deleteVideo(videoInfo);
    }
}
