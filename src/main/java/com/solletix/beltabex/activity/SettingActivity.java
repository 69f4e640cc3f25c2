package com.solletix.beltabex.activity;

/**
 * The settings screen: an empty shell for now; its screen comes with a later issue.
 */
public class SettingActivity extends BaseActionBarActivity {
}
