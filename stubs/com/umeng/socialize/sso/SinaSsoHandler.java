package com.umeng.socialize.sso;

/**
 * Stand-in for UMeng social's Sina Weibo sign-in handler.
 */
public class SinaSsoHandler {
}
