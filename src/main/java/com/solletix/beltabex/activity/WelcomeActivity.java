package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.fragment.GuideFragment;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.ParamsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The launcher. The first start shows the four guide pages (the last one leads to log in). Later
 * starts log the remembered account in and go to the main screen, or go to log in after a short
 * splash when no account and password are remembered or the log in fails.
 */
public class WelcomeActivity extends FragmentActivity {

	boolean loaded = false;
	List<Fragment> fragments = new ArrayList<Fragment>();
	Handler handler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		MyApplication.getInstance().startServices();

		Map data = ParamsUtil.getData(this, new String[] { "guided" });
		if (data.get("guided") == null) {
			for (int i = 0; i < 4; i++) {
				fragments.add(GuideFragment.newInstance(i));
			}
			((ViewPager) findViewById(R.id.welcome_pager)).setAdapter(new WelcomePagerAdapter(this,
					getSupportFragmentManager()));
			data.put("guided", "true");
			ParamsUtil.saveData(this, data);
		} else {
			User account = ParamsUtil.getAccount(this);
			if (account.isVerified() && account.isFollowed()) {
				new WelcomeLoginThread(this, account).start();
			} else {
				handler.sendEmptyMessageDelayed(2, 1500);
			}
		}
	}
}
