package com.solletix.beltabex.activity;

/**
 * The downloads screen: an empty shell for now; its screen comes with a later issue.
 */
public class DownloadActivity extends BaseActionBarActivity {
}
