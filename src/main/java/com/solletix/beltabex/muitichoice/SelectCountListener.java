package com.solletix.beltabex.muitichoice;

/**
 * Receives the adapter's selection count after each toggle.
 */
public interface SelectCountListener {

  void onCountChanged(int count);
}
