/*
 * Loads a web page whose address comes from the launching Intent's "url" extra into a WebView, and
 * configures the UMeng social SDK to share that address. onCreate runs a fixed sequence: find
 * views, load the page, set up sharing, then attach click listeners. setupShare must run after
 * initWebView because it copies the url field into both WeChat share contents. A share-status
 * listener is registered with the social service during setup and unregistered in onDestroy. The
 * back key steps back through the WebView's history before it leaves the activity.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.solletix.beltabex.R;

public class ActivityShowPic extends BaseActionBarActivity{
	private   WebView webView;
	private String url;
	/**
	 * Built when the activity is constructed, before onCreate, so it is ready for setupShare;
	 * every share setting and the listener registration go through this one instance.
	 */
	final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private MenuItem shareMenuItem;
	private ImageView backButton,shareButton;
	private UMWXHandler wxHandler;//微信图文分享

	 /**
	  * Both listeners are created with a reference to this activity when the activity is
	  * constructed, so they exist before onCreate binds or registers them.
	  */
	 private View.OnClickListener clickListener = new ShowPicClickListener(this);
	  private SocializeListeners.SnsPostListener shareListener = new ShareStatusListener(this);
	  /**
	 * 初始化视图
	 */
	private void initViews(){
		  backButton = (ImageView)findViewById(R.id.back_button);
		  shareButton = (ImageView)findViewById(R.id.share_button);
		  webView = (WebView)findViewById(R.id.webview);
	}
	
	/**
	 * 初始化WebView
	 */
	private void initWebView(){
		// When the extra is missing or empty, no client is set, JavaScript stays off and nothing
		// is loaded; setupShare still runs and uses this null or empty value as the share target.
		url = getIntent().getStringExtra("url");
		if(!TextUtils.isEmpty(url)){
		    // The client is set before loadUrl so the first navigation already goes through it.
		    webView.setWebViewClient(new ShowPicWebViewClient(this));
		    webView.getSettings().setJavaScriptEnabled(true);
		    webView.loadUrl(url);
		}
	}
	
	/**
	 * 由UMeng SDK动态配置分享功能，包括分享平台的选择、分享内容的配置、监听器的设置等
	 */
	private void setupShare(){
		//设置新浪SSO handler
		 socialService.getConfig().setSsoHandler(new SinaSsoHandler());
	     // Two WeChat handlers are added: this one for chats, and a second one that
	     // setToCircle(true) switches to the WeChat Moments timeline.
	     wxHandler = new UMWXHandler(this,"YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET");
	     wxHandler.addToSocialSDK();
	     UMWXHandler wxCircleHandler = new UMWXHandler(this,"YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET");
	     wxCircleHandler.setToCircle(true);
	     wxCircleHandler.addToSocialSDK();

	    WeiXinShareContent weixinContent = new WeiXinShareContent();
	    weixinContent.setShareContent("学妹视频");
	    weixinContent.setTitle("学妹视频");
	    weixinContent.setTargetUrl(url);
	    // One media object is set for each WeChat target, and both point at the same page url.
	    socialService.setShareMedia(weixinContent);

	    CircleShareContent circleMedia = new CircleShareContent();
	    circleMedia.setShareContent("学妹视频");
	    circleMedia.setTitle("学妹视频");
	    circleMedia.setTargetUrl(url);
	    socialService.setShareMedia(circleMedia);

	    // Plain text share content, separate from the two WeChat media objects set above.
	    socialService.setShareContent("学妹视频，http://www.video-share.example");
	    //删除不需要的分享平台，去除后的平台将在分享选择框中找不到
	    socialService.getConfig().removePlatform(
	    		SHARE_MEDIA.RENREN,
	    		SHARE_MEDIA.DOUBAN, 
	    		SHARE_MEDIA.QQ, 
	    		SHARE_MEDIA.QZONE, 
	    		SHARE_MEDIA.TENCENT);
	    // Paired with unregisterListener in onDestroy, so the service does not keep calling back
	    // into a destroyed activity.
	    socialService.registerListener(shareListener);
	}
	
	private void bindClickListeners(){
		  backButton.setOnClickListener(clickListener);
		 shareButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_pic);

		super.setActionBarTitle(getString(R.string.app_activity));
		
		initViews();
		initWebView();
		setupShare();
		bindClickListeners();
	}
	
	  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    	getMenuInflater().inflate(R.menu.main, menu);
	    	// The share item is inflated but hidden; shareMenuItem keeps a reference to it so its
	    	// visibility can be changed later.
	    	menu.findItem(R.id.action_share).setVisible(false);
	    	shareMenuItem = menu.findItem(R.id.action_share);
	    	shareMenuItem.setIcon(R.drawable.selected_share);
	        return super.onCreateOptionsMenu(menu);
	  }
	
	  @Override
	protected void onDestroy() {
		socialService.unregisterListener(shareListener);
		super.onDestroy();
	}

	/**
	  * 拦截返回键
	  */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the key while the WebView has history keeps the user in this activity; once
		// the history is empty, the default handling runs and the activity closes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	 @Override
		public boolean onOptionsItemSelected(MenuItem item){
			switch (item.getItemId()) {
			//分享菜单按下
			case R.id.action_share:
				socialService.openShare(this, false);
				break;
			}
			return super.onOptionsItemSelected(item);
		}
}
