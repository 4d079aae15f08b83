/*
 * Carries a numeric error code and a message for failed requests; the three constants are codes
 * raised locally, while other codes come from the HTTP status or the server's result.
 */
package com.dorraria.pay.api.utils;

public class ApiError {

	public static final int CODE_CONNECT_ERROR = 900;
	/** 本地序列化错误 */
	public static final int CODE_PARSE_ERROR = 501;
	/** 网络连接超时	 */
	public static final int CODE_NETWORK_TIMEOUT = 800;

	private int code;
	private String message;
	private String details;

	public ApiError(int code) {
		this.code = code;
		this.message = "";
	}

	public int getCode() {
		return code;
	}

	/**
	 * Replaces a null message with an empty string, so callers such as ErrorToast can test it with
	 * isEmpty.
	 */
	public String getMessage() {
		if (message == null) {
			message = "";
		}
		return message;
	}

	public String getDetails() {
		return details;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public ApiError(int code, String message) {
		super();
		this.code = code;
		this.message = message;
	}
}
