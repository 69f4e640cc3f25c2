/*
 * Commits the activity's edited id and path lists and count to PhotoChoice's static fields, then
 * deletes the file of every name the activity marked as deleted, adding a ".JPEG" suffix, and
 * closes the activity.
 */
package com.solletix.beltabex.muitichoice;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

  final PhotoActivity activity;

  ConfirmClickListener(PhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PhotoChoice.ids = activity.ids;
    PhotoChoice.paths = activity.paths;
    PhotoChoice.selectedCount = activity.selectedCount;
    for (int i = 0; i < activity.deletedNames.size(); i++) {
      // Files are deleted only here, so leaving through BackClickListener keeps them.
      PhotoFileUtil.deleteFile(activity.deletedNames.get(i) + ".JPEG");
    }
    activity.finish();
  }
}
