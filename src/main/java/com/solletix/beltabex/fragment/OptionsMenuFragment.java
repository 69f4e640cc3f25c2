/*
 * Base fragment that adds a single search item to the options menu. setIconResource may be called
 * before or after the menu exists: the id is kept and applied in onCreateOptionsMenu, or set at
 * once on the existing item. Without an icon or title the item is hidden.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.solletix.beltabex.R;

/**
 * Support options menus for fragments.
 */
public abstract class OptionsMenuFragment extends Fragment {
    private int iconResId = 0;
    private MenuItem menuItem;
    private DisplayMetrics displayMetrics;
    private String title = null;

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setIconResource(int resId) {
        iconResId = resId;
        if (menuItem != null) {
            menuItem.setIcon(resId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        displayMetrics = getResources().getDisplayMetrics();
        // Without this the host never calls onCreateOptionsMenu on this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.option_menu, menu);
        menuItem = menu.findItem(R.id.option_menu_search);
        // The icon takes priority; a title is used only when no icon id was set.
        if (iconResId != 0) {
            menuItem.setIcon(iconResId);
        } else if (title == null) {
            menuItem.setVisible(false); // Hide it.
        } else {
            menuItem.setTitle(title);
            MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
