package com.solletix.beltabex.activity;

// Shell: its screen comes with a later issue (F).
public class VideoListActivity extends BaseActionBarActivity {
}
