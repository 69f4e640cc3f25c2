/*
 * Binds each gallery photo to a grid cell through a view holder kept in the cell's tag. It decodes
 * a reduced thumbnail and shows the check mark and background from the item's selected flag. Taps
 * go to a PhotoItemClickListener made per binding with the position, item and holder. Messages
 * sent to the main-thread handler reach handleMessage, where what 0 shows a toast.
 */
package com.solletix.beltabex.muitichoice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solletix.beltabex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The picker's grid of the gallery's photos; a tap selects or unselects one, up to 9 with those
 * chosen before (what 0: the limit is reached).
 */
public class PhotoGridAdapter extends BaseAdapter implements Handler.Callback {
  final String tag = "PhotoGridAdapter";
  final Context context;
  final List<PhotoInfo> items;
  int selectedCount;
  SelectCountListener countListener;
  Map<String, String> selectedMap = new HashMap<String, String>();
  /**
   * Bound to the main looper so messages sent from any thread are handled on the UI thread, where
   * the toast must be made.
   */
  final Handler handler = new Handler(Looper.getMainLooper(), this);

  public PhotoGridAdapter(Context context, List<PhotoInfo> items) {
    this.context = context;
    this.items = items;
  }

  public void setCountListener(SelectCountListener countListener) {
    this.countListener = countListener;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PhotoViewHolder holder;
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.item_image_grid, null);
      holder = new PhotoViewHolder(this);
      holder.container = (TextView) convertView.findViewById(R.id.grid_container);
      holder.photoView = (ImageView) convertView.findViewById(R.id.grid_photo);
      holder.checkIcon = (ImageView) convertView.findViewById(R.id.grid_check);
      convertView.setTag(holder);
    } else {
      holder = (PhotoViewHolder) convertView.getTag();
    }
    PhotoInfo item = items.get(position);
    // Tagged with the item's path before the bitmap is handed over, so a reused cell carries its
    // current row's path.
    holder.photoView.setTag(item.path);
    // a small copy of the photo, as its thumbnail
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Decodes at a quarter of each side, a sixteenth of the pixels: a 4000 by 3000 file gives 1000
    // by 750.
    options.inSampleSize = 4;
    Bitmap bitmap = BitmapFactory.decodeFile(item.thumbPath, options);
    new BitmapLoadCallback(this).onBitmapLoaded(holder.photoView, bitmap, item.path);
    // Both branches are needed because a reused cell still shows the previous row's state.
    if (item.selected) {
      holder.checkIcon.setImageResource(R.drawable.photo_check);
      holder.container.setBackgroundResource(R.drawable.photo_selected);
    } else {
      holder.checkIcon.setImageDrawable(null);
      holder.container.setBackgroundColor(Color.TRANSPARENT);
    }
    convertView.setOnClickListener(new PhotoItemClickListener(this, position, item, holder));
    return convertView;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 0) {
      Toast.makeText(context, "最多选择9张图片", Toast.LENGTH_SHORT).show();
    }
    // Every message counts as handled, whatever its what.
    return true;
  }
}
