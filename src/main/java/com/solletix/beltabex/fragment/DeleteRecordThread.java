/*
 * Background delete of one record: it looks up the row chosen by RecordLongClickListener, asks the
 * server to delete it, and posts the outcome to RecordHandler, which removes the record on message
 * 5 or shows a toast on message 4.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;
import android.os.Message;

import com.solletix.beltabex.model.VideoBase;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

class DeleteRecordThread extends Thread
{
	final DeleteConfirmListener owner;
	final DialogInterface dialog;
	
	DeleteRecordThread(DeleteConfirmListener owner, DialogInterface dialog)
	{
		this.owner = owner;
		this.dialog=dialog;
	}

	public void run()
	{
		super.run();

		Message msg = new Message();
		// The fragment is reached through two owner links: DeleteConfirmListener to
		// RecordLongClickListener to RecordListFragment.
		RecordListFragment fragment = owner.owner.owner;
		// the list's first row is its pull header
		VideoBase record = fragment.records.get(owner.owner.position - 1);
		Map params = new HashMap();
		params.put("userId", fragment.user.getUserId());
		// The keys follow the same field mapping RecordAdapter shows: the download-URL field is
		// sent as title and the title field as time.
		params.put("title", record.getDownloadUrl());
		params.put("time", record.getTitle());
		try {
			MyHttpUtil.getInstance().deleteRecord(params);
			msg.what = 5;
			// The record object itself travels in obj so the handler can remove it from records.
			msg.obj = record;
		} catch (Exception e) {
			e.printStackTrace();
			// 文字消息交给提示分支处理
			msg.what = 4;
			msg.obj = "删除失败";
		}
		fragment.handler.sendMessage(msg);
		// The dialog closes whether or not the delete succeeded.
		dialog.dismiss();
	}
}
