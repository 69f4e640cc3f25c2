/*
 * Keeps one stored value, "onlyWifi", through ParamsUtil. The switch shows the inverse of that
 * marker: a stored "onlyWifi" means unchecked, and anything else, including nothing stored yet,
 * means checked. The other three rows only start their screens.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.ParamsUtil;
import com.solletix.beltabex.view.SwitchButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings: downloads only on Wi-Fi, and the lock pattern, change password and certification
 * screens.
 */
public class SettingActivity extends BaseActionBarActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setActionBarTitle(getString(R.string.system_setting));
		SwitchButton onlyWifi = (SwitchButton) findViewById(R.id.only_wifi);
		// DownloadService reads the stored value "onlyWifi" as the switch turned off
		onlyWifi.setChecked(!"onlyWifi".equals(ParamsUtil.getData(this, new String[] {"onlyWifi"}).get("onlyWifi")));
		// Attached after setChecked, so restoring the saved state does not trigger a save.
		onlyWifi.setOnCheckedChangeListener(this);
		findViewById(R.id.setting_pattern).setOnClickListener(this);
		findViewById(R.id.setting_password).setOnClickListener(this);
		findViewById(R.id.setting_certify).setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		Map<String, String> data = new HashMap<String, String>();
		// Checked stores an empty string and unchecked stores "onlyWifi". Each toggle writes the
		// value immediately.
		data.put("onlyWifi", isChecked ? "" : "onlyWifi");
		ParamsUtil.saveData(this, data);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the three rows fall through and do nothing.
		switch (v.getId()) {
		case R.id.setting_pattern:
			startActivity(new Intent(this, PatternActivity.class));
			break;
		case R.id.setting_password:
			startActivity(new Intent(this, ResetPassActivity.class));
			break;
		case R.id.setting_certify:
			startActivity(new Intent(this, CertifyActivity.class));
			break;
		}
	}
}
