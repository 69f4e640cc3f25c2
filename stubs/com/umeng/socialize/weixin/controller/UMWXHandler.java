package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * Stand-in for UMeng social's WeChat (or, set to circle, Moments) platform handler; the share
 * stand-in needs nothing from it.
 */
public class UMWXHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setToCircle(boolean circle) {
	}

	public void addToSocialSDK() {
	}
}
