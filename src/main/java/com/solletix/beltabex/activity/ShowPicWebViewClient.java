/*
 * Keeps link navigation inside the WebView by loading each requested URL into the same view and
 * returning true, so no other handler opens it.
 */
package com.solletix.beltabex.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowPicWebViewClient extends WebViewClient {
	final ActivityShowPic activity ;
	ShowPicWebViewClient(ActivityShowPic activity) {
		this.activity = activity ;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
