/*
 * Lists the current user's collected topics, ten per page, as type 2 entries, and lets the user
 * remove one from the collection; page, user and favoritable come from TopicListFragment.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CollectedTopicFragment extends TopicListFragment {
    @Override
    protected ArrayList fetchTopics() throws IOException, JSONException {
        Map params = new HashMap();
        params.put("numPerPage", "10");
        params.put("page", page + "");
        params.put("userId", this.user.getUserId());
        params.put("type", "2");
        return MyHttpUtil.getInstance().getTopicList(params);
    }

    @Override
    protected boolean cancelCollect(Topic topic) throws IOException, JSONException {
        Map params = new HashMap();
        params.put("type", "2");
        params.put("workId", topic.getId());
        params.put("userId", this.user.getUserId());
        return MyHttpUtil.getInstance().collectCancel(params);
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData so this value replaces any value the base class assigns.
        this.favoritable = true;
    }
}
