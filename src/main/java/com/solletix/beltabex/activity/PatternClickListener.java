/*
 * Forwards any click on its view to PatternActivity.startChangePattern, passing nothing from the
 * view.
 */
package com.solletix.beltabex.activity;

import android.view.View;

class PatternClickListener implements View.OnClickListener {
	final PatternActivity patternActivity ;
	PatternClickListener(PatternActivity patternActivity) {
		this.patternActivity = patternActivity ;
	}
	@Override
	public void onClick(View view) {
		patternActivity.startChangePattern();
	}
}
