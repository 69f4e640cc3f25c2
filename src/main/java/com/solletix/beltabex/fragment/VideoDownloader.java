/*
 * Lists finished downloads stored in CartDao. onCreateView finds the list and runs initList, which
 * opens the store, loads the videos and wires up the adapter and the click and long-click
 * listeners; onDestroyView closes the store. The listeners read the package-visible store, videos
 * and adapter through their fragment reference.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.db.CartDao;
import com.solletix.beltabex.model.VideoInfo;

import java.util.ArrayList;

public class VideoDownloader extends Fragment {
    CartDao store;
    ArrayList videos;
    private ListView listView;
    VideoListAdapter adapter;
    private AdapterView.OnItemClickListener clickListener = new VideoClickListener(this);
    private AdapterView.OnItemLongClickListener longClickListener = new VideoLongClickListener(this);


    private void initList() {
        store = new CartDao(getActivity());
        videos = store.queryDownloads();
        adapter = new VideoListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
        listView.setOnItemLongClickListener(longClickListener);
    }

    /**
     * Can be called only after onCreateView, because videos and adapter are set in initList.
     */
    public void addVideo(VideoInfo info) {
        videos.add(info);
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        listView = (ListView) view.findViewById(R.id.list_download);
        initList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The store opened in initList is closed when the view goes away, so each new view opens
        // its own.
        store.close();
        super.onDestroyView();
    }
}
