/*
 * Reads the id and path of every image in MediaStore's external images into photos.
 * PhotoGridAdapter gets that list and reports changes through onCountChanged. Done saves a
 * half-resolution copy of each newly selected photo through PhotoFileUtil. It appends the copy's
 * path and the id to the static PhotoChoice, and ids keeps a photo picked earlier from being added
 * twice.
 */
package com.solletix.beltabex.muitichoice;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.solletix.beltabex.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker: the gallery's photos in a grid (PhotoGridAdapter); done keeps a JPEG copy of
 * each one chosen that it lacks and adds it to PhotoChoice.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener, SelectCountListener {

  private final List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
  private Button doneButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_grid);
    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null, null);
    // A null cursor skips the loop and leaves the grid empty.
    while (cursor != null && cursor.moveToNext()) {
      PhotoInfo photo = new PhotoInfo();
      photo.id = cursor.getString(0);
      photo.path = cursor.getString(1);
      // The full image path also serves as the thumbnail path.
      photo.thumbPath = photo.path;
      photos.add(photo);
    }
    if (cursor != null) {
      cursor.close();
    }
    PhotoGridAdapter adapter = new PhotoGridAdapter(this, photos);
    adapter.setCountListener(this);
    ((GridView) findViewById(R.id.grid)).setAdapter(adapter);
    doneButton = (Button) findViewById(R.id.done);
    doneButton.setOnClickListener(this);
    // Sets the first label from photos already kept before this picker opened. For example, 3 kept
    // shows 3/9.
    onCountChanged(0);
  }

  @Override
  public void onCountChanged(int count) {
    // Adds earlier picks to this grid's count. For example, 2 kept plus 3 ticked here shows 5/9.
    doneButton.setText(getString(R.string.done) + " (" + (PhotoChoice.paths.size() + count) + "/9)");
  }

  /** Done. */
  @Override
  public void onClick(View v) {
    // An IOException stops at the failing photo. Photos added before it stay in PhotoChoice, and
    // the screen still closes.
    try {
      for (PhotoInfo photo : photos) {
        if (photo.selected && !PhotoChoice.ids.contains(photo.id)) {
          BitmapFactory.Options options = new BitmapFactory.Options();
          // inSampleSize 2 halves each side. For example, a 4000x3000 photo decodes at 2000x1500,
          // a quarter of the pixels.
          options.inSampleSize = 2;
          Bitmap bitmap = BitmapFactory.decodeFile(photo.path, options);
          // Strips only the last extension. For example, "IMG_1.x.jpg" becomes "IMG_1.x", and a
          // name with no dot is unchanged.
          String name = new File(photo.path).getName().replaceAll("\\.[^.]*$", "");
          PhotoChoice.paths.add(PhotoFileUtil.saveBitmap(bitmap, name));
          PhotoChoice.ids.add(photo.id);
          // Paths, ids and the count are updated together, so paths and ids stay aligned by index.
          PhotoChoice.selectedCount++;
        }
      }
    } catch (IOException e) {
      Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
    }
    finish();
  }
}
