/*
 * Login button handler for the guide page: it opens LoginActivity and finishes the hosting
 * activity, so pressing back does not return to the guide.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.view.View;

import com.solletix.beltabex.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    LoginClickListener(GuideFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(),LoginActivity.class));
        fragment.getActivity().finish();
    }
}
