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
   * Copies the settings of an existing builder but retypes the result to transcodeClass. k1 uses
   * it to turn this request into a File request.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
      @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts an empty builder bound to a manager and context. GlideRequests.as creates builders
   * through here.
   */
  GlideRequest(@NonNull com.bumptech.glide.Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @CheckResult
  @NonNull
  protected GlideRequest<File> k1()  {
    // The order matters: the copy is retyped to File first, and only then are the base class's G0
    // options applied on top of the copied settings.
    return new GlideRequest<>(File.class, this).apply(RequestBuilder.G0);
  }

  /**
   * The cast holds only while the base clone keeps the runtime class of this object. A clone that
   * built a plain RequestBuilder would fail here with ClassCastException.
   */
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * Every override below adds no behaviour. It delegates to the base and narrows the return type
   * so chained calls stay on GlideRequest. Each cast assumes the base returns this builder or one
   * of the same class. A base method left without an override here makes chains fall back to
   * RequestBuilder.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> u0() {
    return (GlideRequest<TranscodeType>) super.u0();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> v0() {
    return (GlideRequest<TranscodeType>) super.v0();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> w0() {
    return (GlideRequest<TranscodeType>) super.w0();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> y0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.y0(transformation);
  }

  /**
   * Y ties the resource class to the transformation's type, so a mismatched pair fails to compile.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> A0(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.A0(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> B0(int value) {
    return (GlideRequest<TranscodeType>) super.B0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> D0(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.D0(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> E0(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.E0(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * Y ties the value to the option's declared type.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option,
      @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * The 0 to 1 range is an androidx lint annotation, not a runtime check, so out-of-range values
   * still reach the base.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> M0(@FloatRange(from = 0, to = 1) float v) {
    return (GlideRequest<TranscodeType>) super.M0(v);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> N0(boolean flag) {
    return (GlideRequest<TranscodeType>) super.N0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * Only lint flags negative values. Nothing here rejects them at run time.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> P0(
      @IntRange(from = 0) int value) {
    return (GlideRequest<TranscodeType>) super.P0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> Q0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.Q0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> T0(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.T0(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> V0(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.V0(transformations);
  }

  /**
   * Deprecated in the base. It is kept only so existing callers still get the narrowed type.
   */
  @Override
  @Deprecated
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> W0(
      @NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.W0(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> X0(boolean flag) {
    return (GlideRequest<TranscodeType>) super.X0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> Y0(boolean flag) {
    return (GlideRequest<TranscodeType>) super.Y0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  /**
   * Deprecated in the base. It is overridden only to keep the return type.
   */
  @Override
  @NonNull
  @CheckResult
  @Deprecated
  public GlideRequest<TranscodeType> J1(float v) {
    return (GlideRequest<TranscodeType>) super.J1(v);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> K1(
      @Nullable RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.K1(builder);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable List<RequestBuilder<TranscodeType>> builders) {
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
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> Z0(
      @Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.Z0(listener);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> b() {
    return (GlideRequest<TranscodeType>) super.b();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> j() {
    return (GlideRequest<TranscodeType>) super.j();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> m() {
    return (GlideRequest<TranscodeType>) super.m();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> n() {
    return (GlideRequest<TranscodeType>) super.n();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> r() {
    return (GlideRequest<TranscodeType>) super.r();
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
  public GlideRequest<TranscodeType> t() {
    return (GlideRequest<TranscodeType>) super.t();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> u() {
    return (GlideRequest<TranscodeType>) super.u();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> encodeFormat(
      @NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * The 0 to 100 bound is lint-only. Values outside it are passed through unchanged.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> x(
      @IntRange(from = 0, to = 100) int quality) {
    return (GlideRequest<TranscodeType>) super.x(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> y(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.y(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> z(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.z(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> i1(@Nullable RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.i1(builder);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> j1(Object thumbSizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.j1(thumbSizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> A(
      @DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.A(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> B(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.B(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> C() {
    return (GlideRequest<TranscodeType>) super.C();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  /**
   * The value is in microseconds, and the lower bound of 0 is enforced by lint only.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> frame(
      @IntRange(from = 0) long frameTimeMicros) {
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> r0() {
    return (GlideRequest<TranscodeType>) super.r0();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> s0(boolean b) {
    return (GlideRequest<TranscodeType>) super.s0(b);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> t0() {
    return (GlideRequest<TranscodeType>) super.t0();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> t1(
      @Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.t1(listener);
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
  public GlideRequest<TranscodeType> g(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.g(drawable);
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

  /**
   * The value may be either a raw or a drawable resource id, and both annotations are kept so lint
   * accepts both.
   */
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
  public GlideRequest<TranscodeType> k(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.k(model);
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
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }
}
