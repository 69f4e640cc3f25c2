/*
 * Lets the current user change avatar, nickname and signature, then sends the changes from a
 * background thread. onCreate finds views, fills them from the application's current user and
 * prepares bitmap decode options, then binds listeners. showPickDialog, openGallery and openCamera
 * are package-visible so the listener classes can call them. The gallery uses request code 1 and
 * the camera request code 2; onActivityResult switches on these codes and stores the decoded image
 * in avatarBitmap. Submitting reads the two fields, Base64-encodes text and image, and hands the
 * parameter map to AlterInfoUpdateThread. avatarBitmap stays null until an image is picked.
 */
package com.solletix.beltabex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.utils.ViewUtil;
import com.solletix.beltabex.view.HeadLine;
import com.solletix.beltabex.view.MyEditText;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改个人信息的Activity
 */
public class AlterMyInfoActivity extends BaseActionBarActivity{

	private HeadLine headLine;
	private Bitmap avatarBitmap;
	private User user;
	private ImageView avatarView;
	private MyEditText nickNameEdit,signatureEdit;
	private TextView submitView;
	private BitmapFactory.Options decodeOptions;
	private MenuItem menuItem;
	
	private View.OnClickListener clickListener = new AlterInfoClickListener(this);
	
	private void initViews(){
		avatarView = (ImageView)findViewById(R.id.avartar_image);
		headLine = (HeadLine)findViewById(R.id.headline_bar);
		submitView = (TextView)findViewById(R.id.submit);
		signatureEdit = (MyEditText)findViewById(R.id.my_signature);
		nickNameEdit = (MyEditText)findViewById(R.id.my_nickname);
	}
	
	private void initData(){
		super.setActionBarTitle(getString(R.string.alter_info));
		user = MyApplication.getInstance().getCurrentUser();
		
		// Sample size 4 decodes each side at a quarter: a 4000x3000 photo becomes 1000x750, one
		// sixteenth of the pixels. RGB_565 stores 2 bytes per pixel, so that image takes about 1.5
		// MB.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inSampleSize = 4;
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		
		((MyApplication)this.getApplication()).getImageLoader().DisplayImage(user.getLogoId(), avatarView,1);
		
		
		// The signature is limited to 120 characters and the nickname to 10 through MyEditText's
		// character limit; each field starts with the user's stored value.
		signatureEdit.setCharMaxNumber(120);
		signatureEdit.setContent(user.getSign());
		
		
		nickNameEdit.setCharMaxNumber(10);
		nickNameEdit.setContent(user.getNick());
		
	}
	
	private void bindListeners(){
		avatarView.setOnClickListener(clickListener);
		submitView.setOnClickListener(clickListener);
		headLine.setListener(new AlterInfoBackListener(this));
	}
	
	/**
	 * 显示对话框，可从相册中选择或用相机拍摄照片
	 */
     final void showPickDialog(){
		 // The dialog listener receives the position of the chosen entry, so reordering this array
		 // changes what each index means.
		 String [] items = {"从相册中选取","拍照","取消"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择").setItems(items, new AlterInfoDialogListener(this)	);
		builder.create().show();
     }
     
     /**
      * 通过Intent打开相机获取图片
      */
     final void openCamera(){
    	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
   	    // Request code 2 is the camera case in onActivityResult.
   	    startActivityForResult(intent, 2);
     }

     
     
     /**
      * 开启图库选择图片
      */
     final void  openGallery(){
    	  Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		  intent.addCategory(Intent.CATEGORY_OPENABLE);
		  intent.setType("image/*");
		  // Request code 1 is the gallery case in onActivityResult.
		  startActivityForResult(intent, 1);
     }
     
    final void submitInfo(){
    	 	String signature = signatureEdit.getContent();
    	 	String nickName = nickNameEdit.getContent();
    	 	//封装请求参数，创建线程提交
    	 	Map<String, String> params = new HashMap<String, String>();
    	    params.put("userId", user.getUserId());
    	    // Without a newly picked avatar the "image" key is still sent, with an empty string as
    	    // its value.
    	    if(avatarBitmap == null){
    	    	   params.put("image","");
    	    }else{
    	    	   params.put("image", Base64Utils.encodePic(avatarBitmap));
    	    }
    	    // Nickname and signature are sent as Base64 of their UTF-8 bytes; userId is sent
    	    // unencoded.
    	    params.put("nickName", Base64Utils.encodeBuffer(nickName, "UTF-8"));
    	    params.put("signature", Base64Utils.encodeBuffer(signature, "UTF-8"));
    	    // The request runs on its own thread so the UI thread is not blocked while it uploads.
    	    new AlterInfoUpdateThread(this,params).start();
     }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Cancelled or failed results fall through every case, and the current avatar stays
			// unchanged.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 1:
					Uri uri = data.getData();
					try {
						InputStream is = this.getContentResolver().openInputStream(
								uri);
						// Decoded with the reduced-size options and kept in avatarBitmap,
						// replacing any earlier pick so that submitInfo sends the latest image.
						avatarBitmap = BitmapFactory.decodeStream(is, null, decodeOptions);
						is.close();
						
						avatarView.setImageBitmap(ViewUtil.getCirlceBitmap(avatarBitmap));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;

				case 2:
					Uri uri1 = data.getData();
					Bitmap photo = null;
					// The camera result is tried in order: first the file path of the returned
					// Uri, then the Bitmap in the "data" extra. If neither gives an image, a toast
					// is shown and the avatar is left as it was.
					if (uri1 != null) {
						photo = BitmapFactory.decodeFile(uri1.getPath(), decodeOptions);
					}
					if (photo == null) {
						Bundle bundle = data.getExtras();
						if (bundle != null && bundle.get("data") != null) {
							photo = (Bitmap) bundle.get("data");
						} else {
							Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG)
									.show();
							return;
						}
					}
					avatarBitmap = photo;
					avatarView.setImageBitmap(ViewUtil.getCirlceBitmap(avatarBitmap));
					break;
				case 3:
					// Request code 3 reads a Bitmap parcel from the "data" extra directly, with no
					// decoding step.
					avatarBitmap = (Bitmap) data.getParcelableExtra("data");
					avatarView.setImageBitmap(ViewUtil.getCirlceBitmap(avatarBitmap));
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}

	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
		initViews();
		initData();
		bindListeners();
	}
	 @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    	getMenuInflater().inflate(R.menu.main, menu);
	    	 menuItem = menu.findItem(R.id.action_share);
	    	menuItem.setIcon(null);
	    	menuItem.setTitle(getString(R.string.submit));
	        return super.onCreateOptionsMenu(menu);
	  }
	 
	 @Override
	public boolean onOptionsItemSelected(MenuItem item){
			switch (item.getItemId()) {
			case R.id.action_share:
				submitInfo();
			break;
			
			}
			return super.onOptionsItemSelected(item);
		}
}
