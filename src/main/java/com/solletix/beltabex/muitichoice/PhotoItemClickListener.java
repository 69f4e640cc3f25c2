/*
 * Toggles a grid photo's selection on click. It updates the check icon, the background, the
 * adapter's selected count and its selectedMap keyed by the thumbnail path, and reports the new
 * count to the count listener if one is set. Nine is the cap on PhotoChoice's already chosen paths
 * plus this adapter's selections. Below it, any toggle is allowed. At or above it, only
 * deselection is, and a further select sends message 0 to the adapter's handler instead.
 */
package com.solletix.beltabex.muitichoice;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.solletix.beltabex.R;

class PhotoItemClickListener implements View.OnClickListener {

  final PhotoGridAdapter owner;
  final int position;
  final PhotoInfo item;
  final PhotoViewHolder holder;

  PhotoItemClickListener(PhotoGridAdapter owner,
      int position, PhotoInfo item, PhotoViewHolder holder) {

    this.owner = owner;
    this.position = position;
    this.item = item;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // The map key is read from the adapter's current item at this position, while the flag is
    // flipped on the item captured at construction.
    PhotoInfo photo = owner.items.get(position);
    String id = photo.thumbPath;
    // E.g. 3 paths already chosen plus 5 selected here gives 8, so one more select is allowed and
    // brings the total to 9.
    if (PhotoChoice.paths.size() + owner.selectedCount < 9) {
      item.selected = !item.selected;
      if (item.selected) {
        holder.checkIcon.setImageResource(R.drawable.photo_check);
        holder.container.setBackgroundResource(R.drawable.photo_selected);
        owner.selectedCount++;
        if (owner.countListener != null) {
          owner.countListener.onCountChanged(owner.selectedCount);
        }
        owner.selectedMap.put(id, id);
      } else if (!item.selected) {
        holder.checkIcon.setImageDrawable(null);
        holder.container.setBackgroundColor(Color.TRANSPARENT);
        owner.selectedCount--;
        if (owner.countListener != null) {
          owner.countListener.onCountChanged(owner.selectedCount);
        }
        owner.selectedMap.remove(id);
      }
    } else if (PhotoChoice.paths.size() + owner.selectedCount >= 9) {
      if (item.selected) {
        // This always yields false, since the branch runs only for a selected item.
        item.selected = item.selected ? false : true;
        holder.checkIcon.setImageDrawable(null);
        holder.container.setBackgroundColor(Color.TRANSPARENT);
        owner.selectedCount--;
        if (owner.countListener != null) {
          owner.countListener.onCountChanged(owner.selectedCount);
        }
        owner.selectedMap.remove(id);
      } else {
        Message.obtain(owner.handler, 0).sendToTarget();
      }
    }
  }
}
