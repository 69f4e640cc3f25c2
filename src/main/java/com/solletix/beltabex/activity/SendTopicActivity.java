package com.solletix.beltabex.activity;

/**
 * The new topic screen: an empty shell for now; its screen comes with a later issue.
 */
public class SendTopicActivity extends BaseActionBarActivity {
}
