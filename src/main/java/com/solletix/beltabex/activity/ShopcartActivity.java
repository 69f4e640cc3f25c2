package com.solletix.beltabex.activity;

// Shell: its screen comes with a later issue (H).
public class ShopcartActivity extends BaseActionBarActivity {
}
