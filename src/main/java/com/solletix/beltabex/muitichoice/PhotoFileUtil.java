package com.solletix.beltabex.muitichoice;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder where the chosen photos are kept as JPEG copies, named after their originals.
 */
public class PhotoFileUtil {

  private PhotoFileUtil() {
  }

  static File dir() {
    File dir = new File(Environment.getExternalStorageDirectory(), "BeltabexPhotos");
    dir.mkdirs();
    return dir;
  }

  /** Saves the bitmap as name + ".JPEG"; its path. */
  static String saveBitmap(Bitmap bitmap, String name) throws IOException {
    File file = new File(dir(), name + ".JPEG");
    FileOutputStream out = new FileOutputStream(file);
    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
    out.close();
    return file.getPath();
  }

  /** Deletes one copy, given with its ".JPEG". */
  static void deleteFile(String name) {
    new File(dir(), name).delete();
  }

  public static void clearFiles() {
    File[] files = dir().listFiles();
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
  }
}
