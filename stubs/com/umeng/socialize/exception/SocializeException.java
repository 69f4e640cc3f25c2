package com.umeng.socialize.exception;

/**
 * Stand-in for UMeng social's failure.
 */
public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
