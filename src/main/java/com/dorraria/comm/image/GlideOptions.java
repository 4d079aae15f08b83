package com.dorraria.comm.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type, as Glide's annotation processor names it; GlideRequests stores
 * options in this type. No app-specific options are added.
 */
public final class GlideOptions extends RequestOptions {
}
