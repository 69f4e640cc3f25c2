/*
 * Shows the details of one video, passed as a VideoInfo parcel in the "videoInfo" extra, and
 * starts the purchase flow. onCreate sets the layout, fills the views, binds listeners and only
 * then opens CartDao, so isPurchased works only after onCreate has finished. A result with request
 * code 1 and RESULT_OK starts BuyVideoThread. showMessage lets other code pass text to
 * BuyMessageHandler.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.db.CartDao;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.ViewUtil;
import com.solletix.beltabex.view.HeadLine;

import java.util.ArrayList;

public class BuyVideoAcitvity extends BaseActionBarActivity{

	private HeadLine headLine;
	private ImageView backgroundView,coverView;
	private TextView definitionView,titleView,descriptionView,priceView;
	private Button buyButton;
	private Intent intent;
	VideoInfo videoInfo;
	User user;
	CartDao dbOperation;
	double price;
	double account;
	private Handler handler = new BuyMessageHandler(this);

	/**
	 * Wraps the text in a message with what set to 3, the code BuyMessageHandler has to recognise.
	 * Sending it through the handler delivers it on the handler's thread, even when the caller is
	 * a worker thread.
	 */
	final void showMessage(String message){
		Message msg = new Message();
		msg.what = 3;
		msg.obj = message;
		handler.sendMessage(msg);
	}
	
	private void initViews(){
		headLine = (HeadLine)findViewById(R.id.headline_bar);
		backgroundView = (ImageView)findViewById(R.id.avartar_image);
		coverView = (ImageView)findViewById(R.id.video_thumbnail);
		definitionView = (TextView)findViewById(R.id.tv_definition);
		titleView = (TextView)findViewById(R.id.tv_title);
		descriptionView = (TextView)findViewById(R.id.tv_desc);
		priceView = (TextView)findViewById(R.id.tv_price);
		buyButton = (Button)findViewById(R.id.buy);
	}
	private void initData(){
		intent = getIntent();
		videoInfo = (VideoInfo) intent.getParcelableExtra("videoInfo");
		user = ((MyApplication)getApplication()).getCurrentUser();
		// The same thumbnail is used twice: unchanged as the background, and cut to a circle for
		// the cover image.
		backgroundView.setBackgroundDrawable(new BitmapDrawable(videoInfo.getThumbnail()));
		coverView.setImageBitmap(ViewUtil.getCirlceBitmap(videoInfo.getThumbnail()));
		definitionView.setText(""+videoInfo.getLikeCount());
		titleView.setText(videoInfo.getTitle());
		descriptionView.setText(videoInfo.getDescription());
		// Concatenating with an empty string turns the number into text; setText with a bare int
		// would treat it as a resource id.
		priceView.setText(""+videoInfo.getCost());
	}
	private void bindListeners(){
			headLine.setListener(new BuyBackListener(this));
			buyButton.setOnClickListener(new BuyClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK starts the purchase thread; any other result is just
		// passed on to super.
		if(requestCode == 1 && resultCode == RESULT_OK){
			new BuyVideoThread(this).start();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_video);
		
		super.setActionBarTitle(getString(R.string.buy_video));
		initViews();
		initData();
		bindListeners();
		dbOperation = new CartDao(this);
	}
	/**
	 * 判断该视频是否已在购物车中
	 */
	final boolean isPurchased(){
		// Scans every cart row for the current user. TextUtils.equals does not throw on null ids
		// and treats two nulls as equal. An empty cart returns false.
		ArrayList<VideoInfo> list = (ArrayList<VideoInfo>) dbOperation.queryShopcart(user.getUserId());
		for(VideoInfo v:list){
			if(TextUtils.equals(v.getVideoId(), videoInfo.getVideoId())){
				return true;
			}
		}
		return false;
	}

}
