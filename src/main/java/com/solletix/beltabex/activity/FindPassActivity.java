/*
 * Shows one of two password-reset forms in find_pass_content, chosen by the checked button of the
 * find_pass_tabs group; each change of tab replaces it with a new fragment.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.solletix.beltabex.R;
import com.solletix.beltabex.fragment.FirstTabFragment;
import com.solletix.beltabex.fragment.SecondTabFragment;

/**
 * Forgotten password: two tabs, reset by phone (FirstTabFragment) or by e-mail (SecondTabFragment).
 */
public class FindPassActivity extends BaseActionBarActivity implements RadioGroup.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pass);
		setActionBarTitle(getString(R.string.forget_password));
		RadioGroup tabs = (RadioGroup) findViewById(R.id.find_pass_tabs);
		tabs.setOnCheckedChangeListener(this);
		// Only a fresh start puts the first form in by hand; after a recreation the fragment
		// manager restores the one that was shown.
		if (savedInstanceState == null) {
			onCheckedChanged(tabs, tabs.getCheckedRadioButtonId());
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id but the phone button, including -1 when nothing is checked, picks the e-mail
		// form.
		Fragment tab = checkedId == R.id.find_pass_phone ? new FirstTabFragment() : new SecondTabFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.find_pass_content, tab).commit();
	}
}
