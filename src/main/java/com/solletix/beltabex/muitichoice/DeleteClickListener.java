/*
 * Removes the photo shown at the activity's current position. With one photo left, it clears
 * PhotoChoice's shared selection and all files at once and closes. Otherwise it drops the entry
 * from the activity's lists, records its file name for ConfirmClickListener to delete, and
 * refreshes the pager.
 */
package com.solletix.beltabex.muitichoice;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

  final PhotoActivity activity;

  DeleteClickListener(PhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.photos.size() == 1) {
      PhotoChoice.ids.clear();
      PhotoChoice.paths.clear();
      PhotoChoice.selectedCount = 0;
      PhotoFileUtil.clearFiles();
      activity.finish();
    } else {
      // Takes the file name without folder or extension; e.g. "/a/b/img12.JPEG" gives "img12", and
      // ConfirmClickListener adds ".JPEG" back.
      String name =
          activity.paths.get(activity.currentPosition).substring(
              activity.paths.get(activity.currentPosition).lastIndexOf("/") + 1,
              activity.paths.get(activity.currentPosition).lastIndexOf("."));

      // ids, paths and photos all lose the same index, which keeps the three lists aligned.
      activity.ids.remove(activity.currentPosition);
      activity.paths.remove(activity.currentPosition);
      activity.deletedNames.add(name);
      activity.selectedCount--;
      activity.photos.remove(activity.currentPosition);
      // after the last page the one before it is shown
      if (activity.currentPosition == activity.photos.size()) {
        activity.currentPosition--;
      }

      activity.pagerAdapter.setPhotos(activity.photos);
      activity.pagerAdapter.notifyDataSetChanged();
      // Called directly so that the activity's page-dependent state follows the adjusted position.
      activity.onPageSelected(activity.currentPosition);
    }
  }
}
