package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng social's platforms (those the app signs in with or leaves off its share board).
 */
public enum SHARE_MEDIA {
	QQ, SINA, WEIXIN, RENREN, DOUBAN, QZONE, TENCENT
}
