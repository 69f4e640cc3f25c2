/*
 * Hosts the list of downloads that are in progress. Creating the view binds DownloadService;
 * DownloadConnection then fills the package-visible fields below, which the adapter and listeners
 * read through their fragment reference. Destroying the view removes the callback and unbinds.
 * Until the service connects, service, downloads, adapter and callback are null.
 */
package com.solletix.beltabex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.service.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadFragment extends Fragment {
    DownloadService service;
    /**
     * VideoInfo items from the service, shown by DownloadAdapter and removed by
     * DownloadStopListener.
     */
    ArrayList downloads;
    DownloadAdapter adapter;
    DownloadFragmentCallback callback;
    /**
     * Maps a videoId-playUrl key to the ProgressBar that currently shows that download.
     */
    HashMap progressBars;
    ListView listView;
    private ServiceConnection connection = new DownloadConnection(this);
    AdapterView.OnItemLongClickListener longClickListener = new DownloadLongClickListener(this);

    /**
     * 绑定下载服务
     */
    private void bindDownloadService() {
        // A fresh map is made for each binding, before the connection can build the adapter that
        // writes into it.
        progressBars = new HashMap();
        Intent intent = new Intent(getActivity(), DownloadService.class);
        getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        listView = (ListView) view.findViewById(R.id.list_download);
        bindDownloadService();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The callback is removed before unbinding, so the service stops calling into views being
        // torn down; before the service has connected there is none.
        if (service != null) {
            service.removeCallback(callback);
        }
        getActivity().unbindService(connection);
        super.onDestroyView();
    }
}
