/*
 * Closes the pattern settings screen when the header's back control fires, by calling finish on
 * the PatternActivity it was built with.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class PatternBackListener implements HeadLine.BackListener {
	final PatternActivity patternActivity ;
	PatternBackListener(PatternActivity patternActivity) {
		this.patternActivity = patternActivity ;
	}
	@Override
	public void onClick() {
		patternActivity.finish();
	}
}
