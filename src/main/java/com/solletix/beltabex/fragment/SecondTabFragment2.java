/*
 * Shows forum topics in four tabs. Each tab has its own forum id, page counter, list state and
 * cached topic list, all keyed by tab index 0 to 3. Every fetch goes through loadTopics, which
 * starts a TopicLoadThread2; the result comes back through ForumHandler, which updates topicsByTab
 * and then calls refreshTab or, on the first load, setupList. Only the tab in currentTab is drawn,
 * because topics points at that tab's list. setupList must run before switchTab or refreshTab,
 * since both use the adapter.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.activity.SendTopicActivity;
import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.UserCheck;
import com.solletix.beltabex.utils.netUtils.ImageLoader;
import com.solletix.beltabex.view.ListViewExt;
import com.solletix.beltabex.view.ListViewExt.OnLoadListener;
import com.solletix.beltabex.view.ListViewExt.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SecondTabFragment2 extends OptionsMenuFragment implements OnLoadListener, OnRefreshListener {
    private RadioButton tabRadio0, tabRadio1, tabRadio2, tabRadio3;
    ListViewExt listView;
    /**
     * Whether each tab may have another page; it is indexed by tab, so it must stay four long.
     */
    boolean[] hasMore = {true, true, true, true};
    /**
     * The list TopicAdapter2 shows; it is the current tab's list from topicsByTab, not a copy.
     */
    ArrayList<Topic> topics;
    int currentTab;
    ImageLoader imageLoader;
    Map topicsByTab;
    /**
     * Per-tab list state passed to setListviewState: 0 normal, 1 refreshing, 2 loading.
     */
    HashMap listStates;
    /**
     * Last page requested for each tab, starting at 1.
     */
    private HashMap pageNums;
    private User user;
    private TopicAdapter2 adapter;
    /**
     * Built together with the fragment, so its messages are handled on the looper of the thread
     * that constructed the fragment.
     */
    Handler handler = new ForumHandler(this);
    Intent intent;

    /**
     * 初始化组件
     *
     * @param view
     */
    private void findViews(View view) {
        tabRadio0 = (RadioButton) view.findViewById(R.id.tab_radiobutton0);
        tabRadio1 = (RadioButton) view.findViewById(R.id.tab_radiobutton1);
        tabRadio2 = (RadioButton) view.findViewById(R.id.tab_radiobutton2);
        tabRadio3 = (RadioButton) view.findViewById(R.id.tab_radiobutton3);
        listView = (ListViewExt) view.findViewById(R.id.listview);
    }

    /**
     * 初始化ListView的数据
     */
    private void initData() {
        imageLoader = ((MyApplication) getActivity().getApplication()).getImageLoader();
        user = MyApplication.getInstance().getCurrentUser();
        listStates = new HashMap();
        pageNums = new HashMap();
        listStates.put(0, 0);
        listStates.put(1, 0);
        listStates.put(2, 0);
        listStates.put(3, 0);
        pageNums.put(0, 1);
        pageNums.put(1, 1);
        pageNums.put(2, 1);
        pageNums.put(3, 1);
        topicsByTab = new HashMap();
        // Only tab 0 is fetched up front, with mode 4, so its reply also builds the list.
        loadTopics(1, 4, 0);
    }

    /*
     * 获取论坛的帖子内容
     * method 1(刷新),2(加载),3(刷新tab),4(初次加载)
     */
    private void loadTopics(int pageNum, int method, int tab) {
        Map params = new HashMap();
        // Tab indexes start at zero while forum ids start at one, so tab 2 asks for forum 3.
        params.put("forumId", (tab + 1) + "");
        params.put("numPerPage", 10);
        params.put("page", pageNum + "");
        params.put("userId", user.getUserId());
        new TopicLoadThread2(this, params, tab, method).start();
    }

    /**
     * 根据tab对应的上一次性质的状态设置下拉刷新的状态
     *
     * @param tab
     */
    final void switchTab(int tab) {
        listView.setListviewState((Integer) listStates.get(tab));
        if (topicsByTab.containsKey(tab)) {
            topics = (ArrayList<Topic>) topicsByTab.get(tab);
            adapter.notifyDataSetChanged();
        } else {
            // A tab not yet fetched is loaded from page 1 in mode 3, and ForumHandler draws it
            // only if it is still the current tab.
            loadTopics(1, 3, tab);
        }
    }

    /**
     * 设置ListView中的帖子信息条目
     */
    final void setupList() {
        TabCheckListener listener = new TabCheckListener(this);
        tabRadio1.setOnCheckedChangeListener(listener);
        tabRadio0.setOnCheckedChangeListener(listener);
        tabRadio2.setOnCheckedChangeListener(listener);
        tabRadio3.setOnCheckedChangeListener(listener);
        topics = (ArrayList<Topic>) topicsByTab.get(0);
        adapter = new TopicAdapter2(this);
        listView.setAdapter(adapter);
        // The listeners and the adapter are set before tab 0 is checked, so the change event
        // reaches switchTab with an adapter to notify.
        tabRadio0.setChecked(true);
        listView.setOnItemClickListener(new TopicClickListener(this));
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
    }

    /**
     * 刷新选项卡，在获取到服务器返回数据之后刷新
     *
     * @param tab
     */
    final void refreshTab(int tab) {
        if (currentTab == tab) {
            topics = (ArrayList<Topic>) topicsByTab.get(tab);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 与加载、刷新相关的方法
     *
     * @param tab
     * @param more
     */
    final void updateMore(int tab, boolean more) {
        hasMore[tab] = more;
        // Other tabs keep their flag until TabCheckListener applies it when the user switches to
        // them.
        if (tab == currentTab) {
            listView.setMore(more);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs, container, false);
        super.setIconResource(R.mipmap.edite_comment);
        findViews(view);
        initData();
        return view;
    }


    @Override
    public void onLoad() {
        // The page number advances first: a tab on page 1 requests page 2 and appends it in mode
        // 2.
        pageNums.put(currentTab, (Integer) pageNums.get(currentTab) + 1);
        listStates.put(currentTab, 2);// 下拉刷新状态为加载
        loadTopics((Integer) pageNums.get(currentTab), 2, currentTab);
    }

    @Override
    public void onRefresh() {
        listStates.put(currentTab, 1);// 下拉刷新状态为刷新
        pageNums.put(currentTab, 1);// 加载页号为1
        loadTopics(1, 1, currentTab);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {//如果是选中菜单里面的编辑图标
            case R.id.option_menu_search: {
                if (UserCheck.isSweetUserLogin(getActivity(), user)) {
                    intent = new Intent(getActivity(), SendTopicActivity.class);
                    intent.putExtra("currentItem", currentTab);
                    startActivity(intent);
                }
                break;
            }
            default: {

            }
        }
        return super.onOptionsItemSelected(item);
    }
}
