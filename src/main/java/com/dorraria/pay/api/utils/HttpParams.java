/*
 * Contract for the string-valued form fields that ApiClient signs and posts; typed puts convert
 * values to strings.
 */
package com.dorraria.pay.api.utils;

import java.util.Map;

public interface HttpParams {

	public abstract void putObject(String key, Object value);

	public abstract Map<String, String> getParams();

	public abstract void remove(String key);

	void put(String key, String value);

	void putInt(String key, int intValue);

	void putLong(String key, long longValue);
}
