/*
 * Long-pressing a download row opens a confirmation dialog. Its negative button runs
 * DownloadStopListener for that row's position, and its positive button only dismisses the dialog.
 */
package com.solletix.beltabex.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DownloadLongClickListener implements AdapterView.OnItemLongClickListener{
	final DownloadFragment fragment;

	DownloadLongClickListener(DownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("是否要停止下载？").setNegativeButton("确定", new DownloadStopListener(this, position));
        builder.setPositiveButton("取消", new DownloadCancelListener(this));
        builder.create().show();
		// Returning true marks the long press as handled.
		return true;
	}
}
