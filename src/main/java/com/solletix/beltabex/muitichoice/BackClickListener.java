/*
 * Closes the owning photo activity on click, without copying its selection to PhotoChoice or
 * deleting any file.
 */
package com.solletix.beltabex.muitichoice;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final PhotoActivity activity;

  BackClickListener(PhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
