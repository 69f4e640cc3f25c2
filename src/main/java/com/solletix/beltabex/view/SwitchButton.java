/*
 * Subclasses Switch with only the code and XML-inflation constructors and no changed behaviour, so
 * it acts as a plain Switch.
 */
package com.solletix.beltabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch for settings.
 */
public class SwitchButton extends Switch {

	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
