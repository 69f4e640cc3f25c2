/*
 * Makes the checked radio button the current tab, restores that tab's has-more flag and list state
 * on the list view, then lets switchTab show the cached topics or fetch them.
 */
package com.solletix.beltabex.fragment;

import android.widget.CompoundButton;

import com.solletix.beltabex.R;

class TabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SecondTabFragment2 fragment;

    TabCheckListener(SecondTabFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Events for a button being unchecked are ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.tab_radiobutton0: {
                    fragment.currentTab = 0;
                    break;
                }
                case R.id.tab_radiobutton1: {
                    fragment.currentTab = 1;
                    break;
                }
                case R.id.tab_radiobutton2: {
                    fragment.currentTab = 2;
                    break;
                }
                case R.id.tab_radiobutton3: {
                    fragment.currentTab = 3;
                    break;
                }
            }
            // An id other than the four tab buttons leaves currentTab unchanged.
            fragment.listView.setMore(fragment.hasMore[fragment.currentTab]);
            fragment.listView.setListviewState((Integer) fragment.listStates.get(fragment.currentTab));
            fragment.switchTab(fragment.currentTab);
        }
    }
}
