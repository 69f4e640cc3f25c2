/*
 * Routes taps on the user center's entries to their screens. Every entry except settings first
 * checks UserCheck.isSweetUserLogin with the fragment's current user and does nothing when it
 * returns false. Each intent is stored in the fragment's shared intent field before it starts. Two
 * entries start for a result, which UserCenterFragment.onActivityResult uses to reload profile
 * data: the account screen with code 6 and the profile editor with code 1.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.view.View;

import com.solletix.beltabex.R;
import com.solletix.beltabex.activity.AlterMyInfoActivity;
import com.solletix.beltabex.activity.CollectActivity;
import com.solletix.beltabex.activity.DownloadActivity;
import com.solletix.beltabex.activity.LockPatternActivity;
import com.solletix.beltabex.activity.MyAccountActivity;
import com.solletix.beltabex.activity.PartakeActivity;
import com.solletix.beltabex.activity.SettingActivity;
import com.solletix.beltabex.utils.UserCheck;

class UserCenterClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterClickListener(UserCenterFragment userCenterFragment)
    {
        this.fragment = userCenterFragment;
    }

    public void onClick(View view) {
        // Ids without a case fall out of the switch and nothing happens.
        switch (view.getId()) {
            case R.id.my_account:
                if (UserCheck.isSweetUserLogin(this.fragment.getActivity(),
                        this.fragment.currentUser)) {
                    // usePattern is set by the fragment's onStart from the stored pattern
                    // preference. When it is on, the lock pattern screen opens in check mode
                    // instead of the account screen, with no result code, so no reload follows
                    // from this branch.
                    if (this.fragment.usePattern) {
                        this.fragment.intent = new Intent(
                                this.fragment.getActivity(),
                                LockPatternActivity.class);
                        this.fragment.intent.putExtra("type", "checkpass");
                        this.fragment.startActivity(this.fragment.intent);
                    } else {
                        this.fragment.intent = new Intent(
                                this.fragment.getActivity(),
                                MyAccountActivity.class);
                        // The fragment's onActivityResult reloads user info on any return from
                        // request code 6.
                        this.fragment.startActivityForResult(
                                this.fragment.intent, 6);
                    }
                }
                break;
            case R.id.my_downloads:
                if (UserCheck.isSweetUserLogin(this.fragment.getActivity(),
                        this.fragment.currentUser)) {
                    this.fragment.intent = new Intent(
                            this.fragment.getActivity(),
                            DownloadActivity.class);
                    this.fragment.startActivity(this.fragment.intent);
                }
                break;
            case R.id.my_favourite:
                if (UserCheck.isSweetUserLogin(this.fragment.getActivity(),
                        this.fragment.currentUser)) {
                    this.fragment.intent = new Intent(
                            this.fragment.getActivity(),
                            CollectActivity.class);
                    this.fragment.startActivity(this.fragment.intent);
                }
                break;
            case R.id.my_partake:
                if (UserCheck.isSweetUserLogin(this.fragment.getActivity(),
                        this.fragment.currentUser)) {
                    this.fragment.intent = new Intent(
                            this.fragment.getActivity(),
                            PartakeActivity.class);
                    this.fragment.startActivity(this.fragment.intent);
                }
                break;
            case R.id.avatar:
                if (UserCheck.isSweetUserLogin(this.fragment.getActivity(),
                        this.fragment.currentUser)) {
                    this.fragment.intent = new Intent(
                            this.fragment.getActivity(),
                            AlterMyInfoActivity.class);
                    // Code 1 triggers a reload only when the editor returns RESULT_OK.
                    this.fragment.startActivityForResult(
                            this.fragment.intent, 1);
                }
                break;
            // Settings opens with no login check, so it opens even when the other entries would be
            // refused.
            case R.id.my_setting:
                this.fragment.intent = new Intent(
                        this.fragment.getActivity(), SettingActivity.class);
                this.fragment.startActivity(this.fragment.intent);
                break;
        }
    }
}
