/*
 * Stores request fields as strings in a ConcurrentHashMap, which rejects null keys and values, so
 * each put skips nulls instead of throwing.
 */
package com.dorraria.pay.api.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpParamsImpl implements HttpParams {

	private static final String TAG = "HttpParams";

	protected final ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();

	@Override
	public void putObject(String key, Object value) {
		if (key != null && value != null)
			params.put(key, String.valueOf(value));
	}

	@Override
	public void put(String key, String value) {
		if (key != null && value != null)
			params.put(key, value);
	}

	@Override
	public void putInt(String key, int intValue) {
		// Numbers are stored as decimal text, so putInt(k, 0) stores "0".
		if (key != null)
			params.put(key, String.valueOf(intValue));
	}

	@Override
	public void putLong(String key, long longValue) {
		if (key != null)
			params.put(key, String.valueOf(longValue));
	}

	@Override
	public Map<String, String> getParams() {
		// Returns the live map, not a copy; buildSignature copies it before adding pay_url.
		return params;
	}

	@Override
	public void remove(String key) {
		if (key != null && params.containsKey(key)) {

			params.remove(key);
		}
	}
}
