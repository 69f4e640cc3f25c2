/*
 * Base fragment for a topic list with pull-to-refresh and load-more; subclasses supply the data
 * through fetchTopics and cancelCollect. onCreateView calls initData, which starts a type 4
 * TopicLoadThread; the thread posts the result to TopicHandler, which stores it and calls initList
 * to attach the adapter and listeners. Refresh resets page to 1, load-more increments it, and
 * hasMore, set by the thread, stops paging once a page returns fewer than ten topics. Worker
 * errors come back as what 3 toasts through sendError.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.netUtils.ImageLoader;
import com.solletix.beltabex.view.ListViewExt;
import com.solletix.beltabex.view.ListViewExt.OnLoadListener;
import com.solletix.beltabex.view.ListViewExt.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 帖子列表的Fragment类
 * 如果要加入List须继承此类重写fetchTopics()等方法
 * 取消收藏功能则需要继承此类重写cancelCollect()方法
 */

public class TopicListFragment extends Fragment implements OnRefreshListener,OnLoadListener {

    ListViewExt listView;
    TopicAdapter adapter;

    protected ImageLoader imageLoader;

    /**
     * Rows shared with TopicAdapter and TopicHandler; this is null until the first type 4 message
     * is handled.
     */
    ArrayList topics;
    /**
     * Page to request next: onRefresh resets it to 1, and onLoad advances it before starting the
     * thread.
     */
    protected int page=1;
    protected User user;
    /**
     * Defaults to false; subclasses set it to enable the long-press unfavorite dialog.
     */
    protected boolean favoritable;
    /**
     * The load thread clears this when a page has fewer than 10 items and sets it back to true on
     * refresh.
     */
    boolean hasMore=true;

    /**
     * Created together with the fragment, so handleMessage runs on the looper of the thread that
     * builds the fragment, where the list views can be touched.
     */
    Handler handler=new TopicHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.listview_ext, container,false);
        listView=(ListViewExt)view.findViewById(R.id.list);
        // initData must run after listView is bound, because the thread it starts calls
        // listView.setMore.
        initData();
        return view;
    }

    /**
     * 启动子线程加载帖子列表
     * @param type 所需类型有下列几种：
     *             1.刷新列表(执行下拉刷新)
     *             2.加载列表(执行上拉加载)
     *             4.初始数据
     */
    private void loadTopics(int type){
        TopicLoadThread topicLoadThread=new TopicLoadThread(this,type);
        topicLoadThread.start();
    }

    /**
     * 负责联网取得帖子列表，默认返回null，由子类重写
     * @throws IOException
     * @throws JSONException
     * @return 返回所联网取得的数据
     */
    protected ArrayList fetchTopics() throws IOException, JSONException {
        return null;
    }


    /**
     * 在创建视图时调用，
     * 初始化用户和图片加载器并加载初始数据
     */
    protected void initData() {
        // The host activity's application must be MyApplication, or this cast throws.
        user=((MyApplication)getActivity().getApplication()).getCurrentUser();
        imageLoader=((MyApplication)getActivity().getApplication()).getImageLoader();
        loadTopics(4);
    }

    /**
     * 实现ListView数据与适配器的绑定
     * 并设置刷新、加载及点击监听
     * 在初始数据加载完成后调用
     */
    final void initList() {
    //填充列表数据
        adapter=new TopicAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new TopicItemClickListener(this));
        listView.setOnItemLongClickListener(new TopicItemLongClickListener(this));
    }


    @Override
    public void onLoad() {
        if(hasMore){
            // Advanced before the thread starts so the fetch sees the next page; for example,
            // after the first page, page becomes 2.
            page++;
            loadTopics(2);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before loading so the refresh fetches page 1 again; the type 1 thread restores
        // hasMore.
        page = 1;
        loadTopics(1);
    }


    /**
     * 取消收藏指定帖子，默认不做任何操作，由子类重写
     * @param topic 所需取消收藏的帖子
     * @return 返回操作的成功情况
     */
    protected boolean cancelCollect(Topic topic) throws IOException, JSONException {
        return false;
    }

    /**
     * 向Handler发送错误提示信息
     * @param message 错误提示信息
     */
    void sendError(String message) {
        // what 3 is TopicHandler's toast code; worker threads can call this because only the
        // handler touches the UI.
        Message msg=new Message();
        msg.what=3;
        msg.obj=message;
        handler.sendMessage(msg);
    }
}
