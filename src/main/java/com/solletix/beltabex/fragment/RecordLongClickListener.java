/*
 * Long-press handler for the records list: it remembers the pressed row and asks for confirmation;
 * DeleteConfirmListener starts the delete and DismissDialogListener closes the dialog.
 */
package com.solletix.beltabex.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class RecordLongClickListener implements AdapterView.OnItemLongClickListener
{
	final RecordListFragment owner;
	// the row pressed, for the delete
	int position;
	
	RecordLongClickListener(RecordListFragment owner)
	{
		this.owner = owner;
	}
	
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		this.position = position;
		new AlertDialog.Builder(owner.getActivity()).setTitle("是否删除该条记录")
				.setPositiveButton("确定", new DeleteConfirmListener(this))
				.setNegativeButton("取消",new DismissDialogListener(this))
				.create().show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
