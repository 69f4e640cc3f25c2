/*
 * Hosts a ViewPager of child fragments supplied by MainPagerAdapter and shows a sliding tab strip
 * for it as the action view of the menu item inherited from OptionsMenuFragment. onCreateView
 * inflates the layout and binds the pager. The strip is built in onCreateOptionsMenu and attached
 * to that pager.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltabex.whos.widget.SlidingTabStrip;
import com.solletix.beltabex.R;

public class TabbedFragment extends OptionsMenuFragment {

    private ViewPager viewPager;
    private SlidingTabStrip tabStrip;
    private MainPagerAdapter pagerAdapter;

    private void bindViews(View view) {
        this.viewPager = ((ViewPager) view.findViewById(R.id.view_pager));
        // Pages are nested in this fragment, so they are added through its child manager.
        this.pagerAdapter = new MainPagerAdapter(this,
                getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
    }

    private void onInitData() {
    }

    private void onInitListeners() {
    }

    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The strip fills the action view's space in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.tabStrip = new SlidingTabStrip(getActivity());
        this.tabStrip.setLayoutParams(params);
        this.tabStrip.setStripHeight(10);
        // Needs viewPager already set by bindViews, so this relies on the view having been created
        // first.
        this.tabStrip.setViewPager(this.viewPager);
        // The inherited menu item is made visible and its action view is replaced by the strip, so
        // the tabs appear in place of the item.
        super.getMenuItem().setVisible(true);
        super.getMenuItem().setActionView(this.tabStrip);
    }

    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabbed,
                container, false);
        bindViews(view);
        onInitListeners();
        onInitData();
        return view;
    }
}
