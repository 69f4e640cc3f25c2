/*
 * Collects real name, ID number, company name, address, an ID image and a company image, checks
 * them, and uploads them from a background thread. openImagePicker is called with request code 1
 * for the ID image and 2 for the company image. onActivityResult decodes the picked image and
 * stores it in idImage or companyImage depending on that code. submitCertification validates the
 * fields and hands a Base64-encoded parameter map to CertifyThread. decodeOptions is created in
 * onCreate and must exist before any pick result is decoded.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.view.HeadLine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 认证信息提交页面
 * 
 */
public class CertifyActivity extends BaseActionBarActivity {
	private HeadLine headLine;
	private TextView submitView;
	private EditText  nameEdit,idNumberEdit,companyNameEdit,addressEdit;
	private ImageView idImageView,companyImageView;
	private Bitmap pickedBitmap,idImage,companyImage;
	private BitmapFactory.Options decodeOptions;
	private User user;
	private MenuItem menuItem ;//提交按钮

	private View.OnClickListener clickListener = new CertifyClickListener(this);
	/**
	 * The request code decides which slot the result fills; a result with any code other than 1 or
	 * 2 is decoded but then discarded.
	 */
	final void openImagePicker(int requestCode){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, requestCode);
	}
	private void initViews(){
		headLine = (HeadLine) findViewById(R.id.headline_bar);
		submitView = (TextView) findViewById(R.id.submit);
		nameEdit = (EditText) findViewById(R.id.my_realname);
		idNumberEdit = (EditText) findViewById(R.id.my_id_number);
		companyNameEdit = (EditText) findViewById(R.id.company_name);
		addressEdit = (EditText) findViewById(R.id.address);
		idImageView = (ImageView) findViewById(R.id.id_image);
		companyImageView = (ImageView) findViewById(R.id.company_image);
	}
	private void bindListeners(){
		idImageView.setOnClickListener(clickListener);
		companyImageView.setOnClickListener(clickListener);
		headLine.setListener(new CertifyBackListener(this));
		submitView.setOnClickListener(clickListener);
	}
	/**
	 * 提交认证请求
	 */
	final void submitCertification(){
		String name = nameEdit.getText().toString().trim();
		String idNumber = idNumberEdit.getText().toString().trim();
		String companyName = companyNameEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();
		// All four trimmed text fields must be non-empty and both images must have been picked;
		// otherwise a toast is shown and nothing is sent.
		if (TextUtils.isEmpty(name)||TextUtils.isEmpty(idNumber)
				||TextUtils.isEmpty(companyName)||TextUtils.isEmpty(address)||
				idImage==null||companyImage==null) {
			Toast.makeText(this, "所有信息都不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the length is checked, and it must be exactly 18 after trimming: a 17- or
		// 19-character value is rejected, while 18 characters of any kind pass.
		if (idNumber.length()!=18) {
			Toast.makeText(this, "身份证号无效", Toast.LENGTH_SHORT).show();
			return;
		}
		else {
			//封装请求参数
			Map<String,String> params = new HashMap<String, String>();
			// Free-text fields are sent as Base64 of their UTF-8 bytes, images go through
			// encodePic, and the ID number and userId are sent unencoded.
			params.put("address", Base64Utils.encodeBuffer(address, "UTF-8"));
			params.put("canId", idNumber);
			params.put("canIdImage", Base64Utils.encodePic(idImage));
			params.put("comImage", Base64Utils.encodePic(companyImage));
			params.put("comName",Base64Utils.encodeBuffer(companyName, "UTF-8") );
			params.put("userId", user.getUserId());
			params.put("userName", Base64Utils.encodeBuffer(name, "UTF-8"));
			//上传数据
			new CertifyThread(this, params).start();
			
		}
	}
			
	/**
	 * 获取选择的图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode==RESULT_OK){
			// Cleared first, so a failed open or decode leaves it null instead of reusing the
			// previous pick.
			pickedBitmap = null;
			Uri uri = data.getData();
			try {
				InputStream is = getContentResolver().openInputStream(uri);
				
				pickedBitmap = BitmapFactory.decodeStream(is, null, decodeOptions);
				is.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// When decoding fails, the image already stored for that slot is kept.
			if(pickedBitmap != null){
			     switch (requestCode) {
				case 1:
					idImage = pickedBitmap;
					idImageView.setImageBitmap(pickedBitmap);
					break;
				case 2:
					companyImageView.setImageBitmap(pickedBitmap);
					companyImage = pickedBitmap;
					break;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certify);
		super.setActionBarTitle(getString(R.string.alter_info));
		user = ((MyApplication)getApplication()).getCurrentUser();
		initViews();
		bindListeners();
		// Same settings as the avatar screen: each side at a quarter and 2 bytes per pixel, so a
		// 4000x3000 photo becomes 1000x750 using about 1.5 MB.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inSampleSize = 4;
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
	}
	
	 @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    	getMenuInflater().inflate(R.menu.main, menu);
	    	 menuItem = menu.findItem(R.id.action_share);
	    	menuItem.setIcon(null);
	    	// The inflated share item is reused as a submit action: its icon is removed and it
	    	// gets a text title.
	    	menuItem.setTitle(R.string.submit);
	        return super.onCreateOptionsMenu(menu);
	  }
	 
	 @Override
	public boolean onOptionsItemSelected(MenuItem item){
			switch (item.getItemId()) {
			case R.id.action_share:
				submitCertification();
			break;
			
			}
			return super.onOptionsItemSelected(item);
		}
	
	
	
	
}
