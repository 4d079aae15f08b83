/*
 * Narrows the return type of Glide's RequestBuilder options to GlideRequest, so a chain such as
 * load, then centerCrop, then placeholder stays typed without casts at the call site. The option
 * overrides forward to the base method and cast the result. Each cast relies on the base returning
 * this builder or a clone of it, and a clone keeps the runtime class. Builders are created by
 * GlideRequests through its as method, and the copy constructor re-targets an existing builder to
 * a new transcode type. No fields are added: model, options, listeners and thumbnails all stay in
 * the base builder.
 */
package com.dorraria.comm.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose chained calls return this type instead of the base builder.
 *
 * @param <TranscodeType> The type the loaded resource is transcoded into.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * Copy constructor: takes over the other builder's state but transcodes into transcodeClass;
   * getDownloadOnlyRequest uses it to turn any builder into a File request.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
      @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Primary constructor, reached from GlideRequests.as; the request manager passed in is the one
   * that tracks the request and clears it with its lifecycle.
   */
  GlideRequest(@NonNull com.bumptech.glide.Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @CheckResult
  @NonNull
  protected GlideRequest<File> getDownloadOnlyRequest()  {
    // Copies this builder's settings into a File-typed builder first, then applies the base's
    // fixed download-only options on top, so those options win over anything set earlier in the
    // chain.
    return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // Unchecked cast holds because the base clone copies this object and so keeps GlideRequest as
    // its runtime class.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterInside() {
    // Optional variants apply the transformation only for resource types that have one registered
    // and skip the rest, whereas centerInside and the other non-optional forms fail on an unknown
    // type.
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // The resourceClass ties the transformation to one decoded type; other resource types pass
    // through untouched.
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> override(int value) {
    // One value is used for both sides, so override(100) asks for the same size as override(100,
    // 100).
    return (GlideRequest<TranscodeType>) super.override(value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Fixes the target size in pixels instead of taking it from the view or target the request is
    // loaded into.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // A null drawable is accepted here, unlike the resource-id form, which takes an int.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option,
      @NonNull Y value) {
    // The Option's type parameter forces the value to match, so a Boolean option cannot be given
    // an Integer.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
    // The key becomes part of the cache key, so changing it makes cached results for the same
    // model miss, e.g. a key derived from a file's modification time.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float v) {
    // Scales the target size, e.g. 0.5 on a 200 by 100 target decodes at 100 by 50; the range
    // annotation is only a lint hint and nothing here checks it.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(v);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
    // When true the memory cache is neither read nor written for this request; disk caching is
    // controlled separately by diskCacheStrategy.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> timeout(
      @IntRange(from = 0) int value) {
    // Timeout in milliseconds for fetching remote data; negative values are flagged only by lint.
    return (GlideRequest<TranscodeType>) super.timeout(value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
    // Several transformations are chained in the order given, so a crop followed by rounded
    // corners rounds the cropped result.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @Override
  @Deprecated
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    // Deprecated form kept so older callers still get a typed result.
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
    // Merges the given options into this builder; values set in options replace ones already on
    // the builder.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @Override
  @NonNull
  @CheckResult
  @Deprecated
  public GlideRequest<TranscodeType> thumbnail(float v) {
    // Loads the same model at v times the target size first, e.g. 0.1 shows a tenth-size image
    // until the full one arrives.
    return (GlideRequest<TranscodeType>) super.thumbnail(v);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable List<RequestBuilder<TranscodeType>> builders) {
    // Each builder in the list is a thumbnail candidate for this request; a null list is allowed.
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Replaces the transition used when the resource is shown; the wildcard lets options for a
    // supertype of TranscodeType be used.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> listener) {
    // Replaces any listeners set earlier, whereas addListener below appends to them.
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> autoClone() {
    // After this, each later option call works on a clone, leaving the current options unchanged
    // for reuse; no @CheckResult, so it may be called for that effect alone.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    // Sets the resource class to decode into, which can differ from TranscodeType when a
    // transcoder sits between them.
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    // Chooses how the source is scaled down to the target size during decoding, before any
    // transformation runs.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> encodeFormat(
      @NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> encodeQuality(
      @IntRange(from = 0, to = 100) int quality) {
    // Quality from 0 to 100 used when encoding transformed bitmaps to the disk cache; the range is
    // a lint hint only.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
    // Starts the given builder only when the main request fails; without @CheckResult, so the
    // returned value need not be used.
    return (GlideRequest<TranscodeType>) super.error(builder);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> error(Object thumbSizeMultiplier) {
    // Forwards the argument unchanged to the base error overload taking an Object.
    return (GlideRequest<TranscodeType>) super.error(thumbSizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> fallback(
      @DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> frame(
      @IntRange(from = 0) long frameTimeMicros) {
    // Picks the video frame at the given time in microseconds, e.g. 1000000 selects the frame at
    // one second.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> lock() {
    // Freezes the options so later changes go through autoClone or a clone instead of altering
    // shared settings.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean b) {
    // When true the request fails instead of fetching from the source if the resource is not
    // already in a cache.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(b);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> listener) {
    // Appends to the listeners already present, so several listeners can observe the same request.
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(
      @Nullable @RawRes @DrawableRes Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // The model's class selects which registered loader fetches it, so any type with a loader, not
    // just those typed overloads, can be passed.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    // Deprecated overload kept for callers still holding a URL; a String or Uri covers the same
    // cases.
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    // The byte array itself is the model, so the image is decoded from memory with no fetch.
    return (GlideRequest<TranscodeType>) super.load(model);
  }
}
