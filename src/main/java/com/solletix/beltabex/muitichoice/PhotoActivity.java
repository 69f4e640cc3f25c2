/*
 * Works on copies of PhotoChoice's ids, paths and count, turning each path into its own full-size
 * ImageView. A ViewPager pages through those views, and each page change redraws the dot
 * indicator. The back, confirm and delete buttons get listeners built with this activity.
 */
package com.solletix.beltabex.muitichoice;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solletix.beltabex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen photos full screen from the one at the "position" extra: delete some, then confirm
 * (kept in PhotoChoice) or go back (nothing changes).
 */
public class PhotoActivity extends Activity implements ViewPager.OnPageChangeListener {

  List ids;
  List<String> paths;
  int selectedCount;
  List<String> deletedNames = new ArrayList<String>();
  ArrayList<View> photos = new ArrayList<View>();
  int currentPosition;
  ViewGroup indicatorContainer;
  PhotoPagerAdapter pagerAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo);
    // Copies, so removing a photo here leaves PhotoChoice's own lists unchanged.
    ids = new ArrayList(PhotoChoice.ids);
    paths = new ArrayList<String>(PhotoChoice.paths);
    selectedCount = PhotoChoice.selectedCount;
    for (String path : paths) {
      ImageView photo = new ImageView(this);
      // Decoded at full size; a file BitmapFactory cannot read gives null and an empty page.
      photo.setImageBitmap(BitmapFactory.decodeFile(path));
      photos.add(photo);
    }
    // Must be set before onPageSelected is first called at the end of onCreate.
    indicatorContainer = (ViewGroup) findViewById(R.id.indicator);
    findViewById(R.id.photo_back).setOnClickListener(new BackClickListener(this));
    findViewById(R.id.photo_confirm).setOnClickListener(new ConfirmClickListener(this));
    findViewById(R.id.photo_delete).setOnClickListener(new DeleteClickListener(this));
    ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
    pagerAdapter = new PhotoPagerAdapter(this, photos);
    pager.setAdapter(pagerAdapter);
    pager.addOnPageChangeListener(this);
    currentPosition = getIntent().getIntExtra("position", 0);
    pager.setCurrentItem(currentPosition);
    // Called directly because setCurrentItem does not notify the listener when the item is already
    // current, as with the default 0, which would leave the indicator empty.
    onPageSelected(currentPosition);
  }

  /** One dot a photo, the shown one marked. */
  @Override
  public void onPageSelected(int position) {
    currentPosition = position;
    // Rebuilt from scratch so the dot count follows photos after deletions; with 3 photos and
    // position 1 the dots are normal, focused, normal.
    indicatorContainer.removeAllViews();
    for (int i = 0; i < photos.size(); i++) {
      ImageView dot = new ImageView(this);
      dot.setImageResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
      indicatorContainer.addView(dot);
    }
  }

  @Override
  public void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
