package com.umeng.socialize.media;

/**
 * Stand-in for UMeng social's content shared to one platform: text, title and link.
 */
public class BaseShareContent {

	String content;
	String title;
	String targetUrl;

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
