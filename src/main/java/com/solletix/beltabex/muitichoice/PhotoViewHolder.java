/*
 * Holds one grid cell's views: the container whose background marks selection, the photo, and the
 * check icon.
 */
package com.solletix.beltabex.muitichoice;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoViewHolder {

  final PhotoGridAdapter owner;

  TextView container;
  ImageView photoView;
  ImageView checkIcon;

  PhotoViewHolder(PhotoGridAdapter owner) {
    this.owner = owner;
  }
}
