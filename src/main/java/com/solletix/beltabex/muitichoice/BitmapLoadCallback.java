/*
 * Puts a loaded bitmap into its ImageView only if the view's tag still equals the path passed as
 * the first extra argument; a null view or bitmap, or a tag mismatch, is only logged.
 */
package com.solletix.beltabex.muitichoice;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class BitmapLoadCallback implements ImageLoadCallback {

  final PhotoGridAdapter owner;

  BitmapLoadCallback(PhotoGridAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onBitmapLoaded(ImageView photoView, Bitmap bitmap, Object... args) {
    if (photoView == null || bitmap == null) {
      Log.e(owner.tag, "callback, bmp null");
      return;
    }

    String path = (String) args[0];
    // If the tag no longer equals this path, the view has been given another path since the load
    // began, so it is left alone and a late load cannot show the wrong photo.
    if (path != null && path.equals(photoView.getTag())) {
      photoView.setImageBitmap(bitmap);
    } else {
      Log.e(owner.tag, "callback, bmp not match");
    }
  }
}
