/*
 * Opens LiveMoreActivity, with the fragment's activity as context, when the teacher list's title
 * action is tapped.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.view.View;

import com.solletix.beltabex.activity.LiveMoreActivity;

class LiveMoreClickListener implements View.OnClickListener {
    final TeacherListFragment fragment;

    LiveMoreClickListener(TeacherListFragment f) {
        this.fragment = f;
    }

    public void onClick(View view) {
        Intent intent = new Intent(
                this.fragment.getActivity(), LiveMoreActivity.class);
        this.fragment.startActivity(intent);
    }
}
