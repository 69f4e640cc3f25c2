/*
 * Lets the current user turn a lock pattern on or off and change it. The choice is stored per user
 * through ParamsUtil under "isUsePattern" plus the user id. LockPatternActivity is opened by its
 * action string with a "type" extra: with a result through startLockPattern, or without one
 * through startChangePattern. Results come back in onActivityResult, which sets the switch and
 * saves the setting.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.ParamsUtil;
import com.solletix.beltabex.view.HeadLine;
import com.solletix.beltabex.view.LockPatternUtils;
import com.solletix.beltabex.view.SwitchButton;

import java.util.HashMap;

public class PatternActivity extends BaseActionBarActivity {

	private SwitchButton patternSwitch;
	TextView changePatternText;
	private HeadLine headLine;

	User user;
	/**
	 * Set to true or false from the result of request 1.
	 */
	boolean patternEnabled = true;
	/**
	 * Holds the values to write through ParamsUtil; in this code only "notUse" is put there.
	 */
	HashMap<String, String> settingsMap;
	private String savedState;
	LockPatternUtils lockUtils;
	private Intent intent;

	/**
	 * The request code passed here is the one onActivityResult gets back with the result.
	 */
	final void startLockPattern(int request, String type) {
		intent = new Intent("com.solletix.beltabex.activity.LockPatternActivity");
		intent.putExtra("type", type);
		startActivityForResult(intent, request);
	}

	private void bindViews() {
		patternSwitch = (SwitchButton) findViewById(R.id.sb_pattern);
		changePatternText = (TextView) findViewById(R.id.tv_change_pattern);
		headLine = (HeadLine) findViewById(R.id.headline);
	}

	/**
	 * The key includes the user id, so each user has a separate setting. Only the value
	 * "usePattern" turns the switch on and shows the change link. Null (never saved), "notUse" or
	 * any other value leave the views as the layout sets them.
	 */
	private void loadSettings() {
		user = ((MyApplication) getApplication()).getCurrentUser();
		settingsMap = new HashMap<String, String>();
		lockUtils = new LockPatternUtils(this);
		savedState = (String) ParamsUtil
				.getData(PatternActivity.this,
						new String[] { "isUsePattern" + user.getUserId() })
				.get("isUsePattern" + user.getUserId());
		if (savedState != null && !savedState.equals("notUse")) {
			if (savedState.equals("usePattern")) {
				patternSwitch.setChecked(true);
				changePatternText.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setUpListeners() {
		headLine.setListener(new PatternBackListener(this));
		// The listener is attached after loadSettings has set the switch, so setting the saved
		// state does not trigger it.
		patternSwitch.setOnCheckedChangeListener(checkedListener);
		changePatternText.setOnClickListener(new PatternClickListener(this));
	}

	/**
	 * Started without requesting a result, so changing the pattern never comes back to
	 * onActivityResult.
	 */
	final void startChangePattern() {
		intent = new Intent("com.solletix.beltabex.activity.LockPatternActivity");
		intent.putExtra("type", "alsterPass");
		startActivity(intent);
	}

	/**
	 * Field initializers run before onCreate, so this listener exists by the time setUpListeners
	 * attaches it.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new PatternCheckListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 1, any other result switches the pattern back off, and OK
		// means a pattern is set, to be confirmed before it is turned off. For request 2, OK
		// stores "notUse", and any other result turns the switch back on.
		if (requestCode == 1 && resultCode != RESULT_OK) {
			patternEnabled = false;
			patternSwitch.setChecked(false);
		} else {
			if (requestCode == 1) {
				patternEnabled = true;
			}
			if (requestCode == 2) {
				if (resultCode == RESULT_OK) {
					settingsMap
							.put("isUsePattern" + user.getUserId(), "notUse");
					changePatternText.setVisibility(View.GONE);
					// Saves the whole map, which here holds only this user's key.
					ParamsUtil.saveData(PatternActivity.this, settingsMap);
				} else {
					patternSwitch.setChecked(true);
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pattern);

		super.setActionBarTitle(getString(R.string.action_title_my_pattern));

		bindViews();
		loadSettings();
		setUpListeners();
	}

}
