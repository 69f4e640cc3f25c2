/*
 * Callback pair that reports whether a load succeeded or failed.
 */
package com.solletix.beltabex.activity;

public interface LoadListener {
    public void onSuccess();

    public void onFailure();
}
