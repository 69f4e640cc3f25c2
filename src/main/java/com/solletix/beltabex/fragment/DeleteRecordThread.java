package com.solletix.beltabex.fragment;

import android.content.DialogInterface;
import android.os.Message;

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
		// 文字消息交给提示分支处理
		msg.what = 4;
		msg.obj = "删除失败";
		owner.owner.owner.handler.sendMessage(msg);
		dialog.dismiss();
	}
}
