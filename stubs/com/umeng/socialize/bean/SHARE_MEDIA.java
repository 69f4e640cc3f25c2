package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng social's platforms (only those the app signs in with).
 */
public enum SHARE_MEDIA {
	QQ, SINA, WEIXIN
}
