/*
 * Routes taps on the teacher grid by position. The first entry opens LiveActivity as channel type
 * 1. The second asks for a password through showInputDialog before channel 2 can open. Every other
 * entry shows a notice that the teacher has no live session.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.activity.LiveActivity;

class TeacherItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherListFragment fragment;

    TeacherItemClickListener(TeacherListFragment f)
    {
        this.fragment = f;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (position == 0) {
            Intent intent = new Intent(
                    this.fragment.getActivity(), LiveActivity.class);
            intent.putExtra("type", 1);
            this.fragment.startActivity(intent);
        } else if (position == 1) {
            fragment.showInputDialog();
        } else {
            new SweetAlertDialog(
                    this.fragment.getActivity()).setTitleText(
                    "提示").setContentText("该讲师目前没有直播活动").show();
        }
    }
}
