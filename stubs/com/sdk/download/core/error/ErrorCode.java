package com.sdk.download.core.error;

/**
 * Stand-in for the download SDK's error codes.
 */
public enum ErrorCode {
	INVALID_REQUEST(101, "invalid request"),
	NETWORK_ERROR(102, "network error"),
	PROCESS_FAIL(103, "process failed");

	private final int code;
	private final String message;

	ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	String getMessage() {
		return message;
	}
}
