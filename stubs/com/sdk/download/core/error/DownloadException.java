package com.sdk.download.core.error;

/**
 * Stand-in for the download SDK's failure, carrying its error code.
 */
public class DownloadException extends Exception {

	private final ErrorCode errorCode;

	public DownloadException(ErrorCode errorCode) {
		super(errorCode.getMessage());
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
