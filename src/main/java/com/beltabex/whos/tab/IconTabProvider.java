package com.beltabex.whos.tab;

/**
 * A pager adapter that gives each page an icon; SlidingTabStrip then shows icons instead of the
 * page titles.
 */
public interface IconTabProvider {
	int getIconResId(int position);
}
