package com.umeng.socialize.controller;

/**
 * Stand-in for UMeng social's entry point: one service per descriptor.
 */
public class UMServiceFactory {

	private UMServiceFactory() {
	}

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService(descriptor);
	}
}
