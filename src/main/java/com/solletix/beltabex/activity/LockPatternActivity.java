package com.solletix.beltabex.activity;

/**
 * The pattern lock screen (the user centre opens it with type=checkpass): an empty shell for now;
 * its screen comes with a later issue.
 */
public class LockPatternActivity extends BaseActionBarActivity {
}
