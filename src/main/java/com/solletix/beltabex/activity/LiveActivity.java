package com.solletix.beltabex.activity;

// Shell: its screen comes with a later issue (L).
public class LiveActivity extends BaseActionBarActivity {
}
