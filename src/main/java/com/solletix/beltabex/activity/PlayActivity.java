package com.solletix.beltabex.activity;

/**
 * The online play screen. Empty for now: its screen and helpers come with a later issue (G).
 */
public class PlayActivity extends BaseActionBarActivity {
}
