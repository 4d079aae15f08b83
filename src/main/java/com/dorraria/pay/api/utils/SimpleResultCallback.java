/*
 * Lets callers implement only onSuccess and onFailure; progress reports are ignored.
 */
package com.dorraria.pay.api.utils;

public abstract class SimpleResultCallback<Result> implements ResultCallback<Result> {

	@Override
	public void onProgress(int progress, int networkSpeed) {
		// no need to handle.
	}

}
