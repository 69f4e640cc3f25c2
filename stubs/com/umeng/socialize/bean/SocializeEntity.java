package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng social's record of a share, handed to the share listeners.
 */
public class SocializeEntity {

	public final String content;

	public SocializeEntity(String content) {
		this.content = content;
	}
}
