package com.solletix.beltabex.activity;

/**
 * The topic detail screen: an empty shell for now; its screen comes with a later issue.
 */
public class TopicDetailActivity extends BaseActionBarActivity {
}
