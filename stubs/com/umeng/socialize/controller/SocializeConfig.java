package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SinaSsoHandler;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for UMeng social's settings: the Sina sign-in handler and the platforms on the share board.
 */
public class SocializeConfig {

	final Set<SHARE_MEDIA> platforms = EnumSet.allOf(SHARE_MEDIA.class);
	SinaSsoHandler ssoHandler;

	public void setSsoHandler(SinaSsoHandler handler) {
		ssoHandler = handler;
	}

	public void removePlatform(SHARE_MEDIA... removed) {
		platforms.removeAll(Arrays.asList(removed));
	}
}
