package com.solletix.beltabex.muitichoice;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A picture loaded for a view; args are what the request carried (the path first).
 */
interface ImageLoadCallback {
  void onBitmapLoaded(ImageView photoView, Bitmap bitmap, Object... args);
}
