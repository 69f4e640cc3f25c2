/*
 * Base fragment for a paged video list; subclasses supply fetchVideos and deleteVideo and may set
 * deletable. onCreateView binds the ListViewExt, then initData gets the image loader and user and
 * starts a type 1 VideoLoadThread. VideoHandler receives the result and calls initList to attach
 * the adapter and listeners. Refresh (type 3) resets page to 1, and load-more (type 2) increments
 * page first. hasMore, set by the load thread, stops paging once a page returns fewer than ten
 * videos, and worker errors return as what 4 toasts through sendError.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.ImageLoader;
import com.solletix.beltabex.view.ListViewExt;
import com.solletix.beltabex.view.ListViewExt.OnLoadListener;
import com.solletix.beltabex.view.ListViewExt.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 视频列表的Fragment类
 * 默认实现了一个空的视频列表，如果要加入List须继承此类重写fetchVideos()等方法
 * 删除功能则需要继承此类重写deleteVideo()方法，并在initData()中先执行super.initData()再将deletable设为true
 * 参考FavoriteVideoFragment
 */

public class VideoListFragment extends Fragment implements OnLoadListener,OnRefreshListener {
    ListViewExt listView;
    VideoAdapter adapter;
    protected ImageLoader imageLoader;

    /**
     * Rows read directly by VideoAdapter and changed only by VideoHandler in this code; this is
     * null until the first type 1 message is handled.
     */
    ArrayList videos;
    /**
     * Page to request next: onRefresh resets it to 1, and onLoad advances it before the thread
     * runs.
     */
    protected int page = 1;
    protected User user;
    /**
     * Defaults to false; when true, a long press offers the delete dialog.
     */
    protected boolean deletable;
    /**
     * The load thread clears this after a page of fewer than 10 videos and sets it back to true on
     * refresh.
     */
    boolean hasMore=true;

    /**
     * Created with the fragment, so messages from worker threads are handled on the looper of the
     * thread that builds the fragment.
     */
    Handler handler=new VideoHandler(this);

    private Intent PlayIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.listview_ext, container,false);
        // bindViews must come before initData, because the load thread it starts calls
        // listView.setMore.
        bindViews(view);
        initData();
        return view;
    }

    /**
     * 启动子线程加载视频列表
     * @param type 所需类型有下列几种：
     *             1.初始数据
     *             2.加载列表(执行上拉加载)
     *             3.刷新列表(执行下拉刷新)
     */
    private void loadVideos(int type){
        VideoLoadThread videoLoadThread=new VideoLoadThread(this,type);
        videoLoadThread.start();
    }

    /**
     * 负责联网取得视频列表，默认返回空列表，由子类重写
     * @throws IOException
     * @throws JSONException
     * @return 返回所联网取得的数据
     */
    protected ArrayList fetchVideos() throws IOException, JSONException {
        // An empty list shows no rows and immediately clears hasMore, since 0 is less than 10.
        return new ArrayList();
    }

    /**
     * 实现ListView控件与对应视频的播放
     * @param videoInfo 所需播放视频的基本信息
     * 通过putExtra封装入Intent进行跳转至视频播放Activity，播放视频
     */
    final void playVideo(VideoInfo videoInfo){
        // The implicit intent is resolved by action string, so the player activity must declare
        // this action; the video and user are both passed as extras.
        PlayIntent=new Intent("com.solletix.beltabex.activity.PlayActivity");
        PlayIntent.putExtra("video",videoInfo);
        PlayIntent.putExtra("user",user);

        startActivity(PlayIntent);
    }


    void sendError(String text){
        Message message=new Message();
        // what 4 is VideoHandler's toast code; worker threads can call this because only the
        // handler touches the UI.
        message.what=4;
        message.obj=text;
        handler.sendMessage(message);
    }


    /**
     * 绑定Id
     * @param view XML中添加的ListView布局View
     */
    private void bindViews(View view) {
        listView=(ListViewExt)view.findViewById(R.id.list);
    }

    /**
     * 在创建视图时调用，
     * 初始化图片加载器和用户并加载初始数据
     */
    protected void initData() {
        // The host's application must be MyApplication, or these casts throw.
        imageLoader=((MyApplication)getActivity().getApplication()).getImageLoader();
        user=((MyApplication)getActivity().getApplication()).getCurrentUser();

        loadVideos(1);
    }


    @Override
    public void onLoad() {
        if(hasMore){
            // Advanced before the thread starts; for example, after the first page, page becomes 2
            // before fetchVideos runs.
            page++;
            loadVideos(2);
        } else {
            // When paging has ended, pulling up only shows a toast saying all videos are loaded,
            // and no thread starts.
            Toast.makeText(getActivity(), "全部视频已经加载完毕", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 实现ListView数据与适配器的绑定
     * 并设置刷新、加载及点击监听
     * 在初始数据加载完成后调用
     */
    protected void initList() {
        //填充列表数据
        adapter=new VideoAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new VideoItemClickListener(this));
        listView.setOnItemLongClickListener(new VideoItemLongClickListener(this));
    }



    @Override
    public void onRefresh() {
        // Reset before loading so page 1 is fetched again; the type 3 thread restores hasMore.
        page=1;
        loadVideos(3);
    }

    /**
     * 设定删除指定视频的功能
     * @param video 所需删除视频的基本信息
     * @return 返回操作的成功情况
     */
    protected boolean deleteVideo(VideoInfo video) throws IOException, JSONException {

        return false;
    }
}
