/*
 * Reacts to the sb_pattern switch. It updates the per-user pattern setting in settingsMap, shows
 * or hides the change-pattern text, and starts a pattern screen where one is needed. It then saves
 * the map through ParamsUtil.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.ParamsUtil;

class PatternCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PatternActivity patternActivity ;
	PatternCheckListener(PatternActivity patternActivity) {
		this.patternActivity = patternActivity ;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any other button sharing this listener is ignored and nothing is saved.
		if(buttonView.getId() == R.id.sb_pattern){
			if (isChecked) {
				// The key is "isUsePattern" followed by the user id, so each user has a separate
				// setting; for example, user id 42 gives the key isUsePattern42.
				patternActivity.settingsMap.put("isUsePattern"+patternActivity.user.getUserId(), "usePattern");
				patternActivity.changePatternText.setVisibility(View.VISIBLE);
				// no pattern stored yet: ask the user to set one
				if (patternActivity.lockUtils.getLockPaternString(patternActivity.user.getUserId()).equals("")) {
					patternActivity.startLockPattern(1,"setPass");
				}
			}else{
				// When patternEnabled is set, the setting and the text are left alone here. Only
				// request 2 with stopPass is started.
				if(patternActivity.patternEnabled){
					// the current pattern has to be confirmed before it is turned off
					patternActivity.startLockPattern(2,"stopPass");
				}else{
					patternActivity.settingsMap.put("isUsePattern"+patternActivity.user.getUserId(), "notUse");
					patternActivity.changePatternText.setVisibility(View.GONE);
				}
			}
			// The map is saved on both branches of the switch, including the one that only starts
			// stopPass.
			ParamsUtil.saveData(patternActivity, patternActivity.settingsMap);
		}
	}
}
