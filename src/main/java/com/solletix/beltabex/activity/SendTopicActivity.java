/*
 * Builds a topic from the two text inputs and the photo paths held in the static PhotoChoice,
 * which it shares with ImageGridActivity and PhotoActivity. The title and content are Base64 of
 * their UTF-8 bytes, and the photos go as a JSON array of Base64 pictures. SendTopicThread posts
 * the map, and its result comes back through handler to handleMessage on the main thread. Success
 * clears the shared selection and closes the screen; failure re-enables the send button.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.muitichoice.ImageGridActivity;
import com.solletix.beltabex.muitichoice.PhotoActivity;
import com.solletix.beltabex.muitichoice.PhotoChoice;
import com.solletix.beltabex.muitichoice.PhotoFileUtil;
import com.solletix.beltabex.utils.Base64Utils;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * A new topic in the forum of the tab it came from (extra currentItem, 0-3): title, text and up to
 * 9 photos, chosen in the picker and looked over in the preview.
 */
public class SendTopicActivity extends BaseActionBarActivity implements View.OnClickListener, Handler.Callback {

	/**
	 * Handler(this) binds to the looper of the thread that creates the activity and routes
	 * messages to handleMessage.
	 */
	Handler handler = new Handler(this);
	private EditText titleInput;
	private EditText contentInput;
	private ViewGroup photoRow;
	private View addPhotoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_topic);
		setActionBarTitle(getString(R.string.send_topic));
		titleInput = (EditText) findViewById(R.id.send_title);
		contentInput = (EditText) findViewById(R.id.send_content);
		photoRow = (ViewGroup) findViewById(R.id.send_photos);
		addPhotoButton = findViewById(R.id.add_photo);
		addPhotoButton.setOnClickListener(this);
		findViewById(R.id.send_topic).setOnClickListener(this);
	}

	/** The chosen photos, each opening the preview there. */
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs again each time the picker or preview closes, so the row is emptied first
		// to avoid stacking duplicate thumbnails.
		photoRow.removeAllViews();
		for (int i = 0; i < PhotoChoice.paths.size(); i++) {
			ImageView photo = new ImageView(this);
			// The 96 by 96 size is in pixels, not dp.
			photo.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
			photo.setImageBitmap(BitmapFactory.decodeFile(PhotoChoice.paths.get(i)));
			// The index tag is what onClick later passes to PhotoActivity as position.
			photo.setTag(i);
			photo.setOnClickListener(this);
			photoRow.addView(photo);
		}
		// With 9 photos already chosen the add button is hidden, so the picker cannot be reopened.
		addPhotoButton.setVisibility(PhotoChoice.paths.size() < 9 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_photo) {
			startActivity(new Intent(this, ImageGridActivity.class));
		} else if (v.getId() == R.id.send_topic) {
			String title = titleInput.getText().toString().trim();
			String content = contentInput.getText().toString().trim();
			if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
				Toast.makeText(this, "标题和内容不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", MyApplication.getInstance().getCurrentUser().getUserId());
			// Tabs 0 to 3 become forum ids 1 to 4. For example, currentItem 2 sends "3", and a
			// missing extra sends "1".
			params.put("forumId", (getIntent().getIntExtra("currentItem", 0) + 1) + "");
			params.put("title", Base64Utils.encodeBuffer(title, "UTF-8"));
			params.put("content", Base64Utils.encodeBuffer(content, "UTF-8"));
			JSONArray images = new JSONArray();
			for (String path : PhotoChoice.paths) {
				// Each photo is decoded again from its saved path, and the JSON array keeps the
				// same order as PhotoChoice.paths.
				images.put(Base64Utils.encodePic(BitmapFactory.decodeFile(path)));
			}
			params.put("images", images.toString());
			// Disabled so a second tap cannot post twice while the thread runs. handleMessage
			// enables it again when the post fails.
			v.setEnabled(false);
			new SendTopicThread(this, params).start();
		} else {
			// Only the thumbnails built in onResume reach this branch, and each carries its
			// Integer index tag.
			startActivity(new Intent(this, PhotoActivity.class).putExtra("position", (Integer) v.getTag()));
		}
	}

	/** 1: a message to show (obj = the String); 2: posted, the chosen photos are let go. */
	@Override
	public boolean handleMessage(Message msg) {
		Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
		if (msg.what == 2) {
			// The ids, paths, count and saved files are cleared together, so the next topic starts
			// with an empty selection.
			PhotoChoice.ids.clear();
			PhotoChoice.paths.clear();
			PhotoChoice.selectedCount = 0;
			PhotoFileUtil.clearFiles();
			finish();
		} else {
			findViewById(R.id.send_topic).setEnabled(true);
		}
		return true;
	}
}
