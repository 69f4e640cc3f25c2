/*
 * Lists recommended topics, ten per page, by requesting topic type 5 for the current user;
 * removing a topic keeps TopicListFragment's behaviour.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RecommendTopicFragment extends TopicListFragment {
    @Override
    protected ArrayList fetchTopics() throws IOException, JSONException {
        Map params = new HashMap();
        params.put("numPerPage", "10");
        // page is the base class's current page, sent as text.
        params.put("page", page + "");
        params.put("userId", this.user.getUserId());
        params.put("type", "5");
        return MyHttpUtil.getInstance().getTopicList(params);
    }

    @Override
    protected boolean cancelCollect(Topic topic) throws IOException, JSONException {
        return super.cancelCollect(topic);
    }
}
