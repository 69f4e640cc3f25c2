package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for UMeng social's WeChat Moments share content.
 */
public class CircleShareContent extends BaseShareContent {
}
