/*
 * Builds the user center screen: a header with avatar, nickname, sign and coin balance, plus
 * entries whose taps go to UserCenterClickListener. onCreateView binds views, sizes the header and
 * starts the profile load, then wires the listeners. UserInfoThread fills userInfo and posts code
 * 1 to the handler; refreshUserInfo then shows the profile and starts CertifyInfoThread, whose
 * reply arrives as code 2. currentUser is shared with those threads and the click listener, and
 * onStart rereads the pattern setting and coin text on each start.
 */
package com.solletix.beltabex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.ParamsUtil;
import com.solletix.beltabex.utils.ViewUtil;
import com.solletix.beltabex.utils.netUtils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class UserCenterFragment
        extends Fragment {
    private TextView accountView;
    private TextView collectView;
    private View downloadView;
    private View headerView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView coinView;
    private TextView levelView;
    private View partakeView;
    private View settingView;
    private View messageView;
    private ImageLoader imageLoader;
    /**
     * Taken from the application in initHeader and updated in place by UserInfoThread; it must be
     * non-null, since initHeader, bindClickListeners and onStart read it directly.
     */
    User currentUser;
    /**
     * Set by UserInfoThread, either to the fetched profile or, on failure, to currentUser itself.
     */
    User userInfo;
    boolean usePattern;
    Intent intent;
    private int screenWidth;
    /**
     * Created with the fragment, so this Handler binds to the looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new UserCenterHandler(this);
    private View.OnClickListener clickListener = new UserCenterClickListener(this);

    private void bindViews(View view) {
        this.accountView = ((TextView) view.findViewById(R.id.my_account));
        this.collectView = ((TextView) view.findViewById(R.id.my_favourite));
        this.headerView = view.findViewById(R.id.uinfo_layout);
        this.avatarView = ((ImageView) view.findViewById(R.id.avatar));
        this.downloadView = view.findViewById(R.id.my_downloads);
        this.partakeView = view.findViewById(R.id.my_partake);
        this.settingView = view.findViewById(R.id.my_setting);
        this.messageView = view.findViewById(R.id.my_message);
        this.nameView = ((TextView) view.findViewById(R.id.name));
        this.coinView = ((TextView) view.findViewById(R.id.coin));
        this.levelView = ((TextView) view.findViewById(R.id.level));
    }

    private void initHeader() {
        screenWidth = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        currentUser = MyApplication.getInstance().getCurrentUser();
        imageLoader = MyApplication.getInstance().getImageLoader();
        ViewGroup.LayoutParams layoutParams = this.headerView.getLayoutParams();
        // Keeps a 300 to 720 ratio to screen width; for example, a 1080-pixel-wide screen gives a
        // 450-pixel header.
        layoutParams.height = (300 * screenWidth / 720);
        this.headerView.setLayoutParams(layoutParams);
        // Level 5 users skip the profile request; bindClickListeners hides their text fields and
        // shows the default avatar instead.
        if (this.currentUser.getLevel() != 5) {
            loadUserInfo();
        }
    }

    final void refreshUserInfo() {
        // Runs on the handler's thread after UserInfoThread has set userInfo.
        imageLoader.DisplayImage(this.userInfo.getLogoId(), this.avatarView, 1);
        this.nameView.setText(this.userInfo.getNick());
        // levelView shows the sign text, and coinView shows the website field as the balance, with
        // an empty or null value shown as 0 before the rebi label.
        this.levelView.setText(this.userInfo.getSign());
        if (TextUtils.isEmpty(this.userInfo.getWebsite())) {
            this.coinView.setText("0" + getString(R.string.rebi));
        } else {
            this.coinView.setText(this.userInfo.getWebsite() + getString(R.string.rebi));
        }
        // Chains the certification request after each profile refresh, so it repeats whenever
        // onActivityResult reloads the profile.
        loadCertifyInfo();
    }

    /**
     * Needs currentUser, so it must run after initHeader.
     */
    public void bindClickListeners() {
        this.accountView.setOnClickListener(clickListener);
        this.downloadView.setOnClickListener(clickListener);
        this.collectView.setOnClickListener(clickListener);
        this.partakeView.setOnClickListener(clickListener);
        this.avatarView.setOnClickListener(clickListener);
        this.messageView.setOnClickListener(clickListener);
        this.settingView.setOnClickListener(clickListener);
        if (this.currentUser.getLevel() == 5) {
            this.nameView.setVisibility(View.GONE);
            this.coinView.setVisibility(View.GONE);
            this.levelView.setVisibility(View.GONE);
            // Decodes the default avatar resource and crops it to a circle through ViewUtil.
            this.avatarView.setImageBitmap(ViewUtil
                    .getCirlceBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.default_avatar)));
        }
    }

    public void showMessage(String message) {
        new SweetAlertDialog(getActivity(),
                SweetAlertDialog.ERROR_TYPE).setTitleText("提示")
                .setContentText(message).show();
    }

    public void loadUserInfo() {
        new UserInfoThread(this).start();
    }

    public void loadCertifyInfo() {
        Map map = new HashMap();
        map.put("userId", this.currentUser.getUserId());
        new CertifyInfoThread(this, map).start();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar edit (1) reloads on success, the account screen (6) on any return.
        if ((requestCode == 1 && resultCode == Activity.RESULT_OK) || requestCode == 6) {
            loadUserInfo();
        }
    }

    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center,
                container, false);
        bindViews(view);
        // Order matters: bindViews provides headerView for initHeader, and initHeader sets the
        // currentUser that bindClickListeners reads.
        initHeader();
        bindClickListeners();
        return view;
    }

    public void onStart() {
        // The preference key includes the user id, so each user keeps a separate pattern setting.
        Map patternData = ParamsUtil.getData(
                getActivity(),
                new String[]{"isUsePattern" +
                        this.currentUser.getUserId()});
        String patternState = (String) patternData.get("isUsePattern" +
                this.currentUser.getUserId());
        // Any other stored value leaves the current setting unchanged
        if ((patternState != null) && (!patternState.equals("notUse"))) {
            if (patternState.equals("usePattern")) {
                this.usePattern = true;
            }
        } else {
            this.usePattern = false;
        }
        // Shows the balance from currentUser on every start, which picks up the website value that
        // UserInfoThread copied into it.
        if (TextUtils.isEmpty(this.currentUser.getWebsite())) {
            this.coinView.setText("0" + getString(R.string.rebi));
        } else {
            this.coinView.setText(this.currentUser.getWebsite() +
                    getString(R.string.rebi));
        }
        super.onStart();
    }
}
