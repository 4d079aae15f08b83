/*
 * Gives typed access to a loading screen whose frame root holds an image, an empty-state frame, a
 * Lottie animation, a progress bar and a text view. inflate creates the layout and passes its root
 * to bind. bind checks five children by id in a fixed order and throws on the first one that is
 * missing. The root is stored twice, as root and as contentContainer, so both fields point to the
 * same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorraria.comm.view.MediumTextView;

import app.res.AppResources;

public final class LottieLoadingBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout emptyContainer;

    /**
     * This field is not a child lookup: it holds the same object as root, so a change made through
     * either field affects one view.
     */
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final MediumTextView messageText;

    /**
     * Private, so instances come only from bind after all five lookups have succeeded.
     */
    private LottieLoadingBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView imageView,
            @NonNull FrameLayout emptyContainer,
            @NonNull FrameLayout contentContainer,
            @NonNull LottieAnimationView animationView,
            @NonNull android.widget.ProgressBar progressBar,
            @NonNull MediumTextView messageText) {
        this.root = root;
        this.imageView = imageView;
        this.emptyContainer = emptyContainer;
        this.contentContainer = contentContainer;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @NonNull
    public static LottieLoadingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a null result leaves the failing id for the
        // error path below. For example, if the animation is absent, id stays at animation_view
        // and that name goes into the message.
        int id = AppResources.ViewIds.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = AppResources.ViewIds.empty_container;
            FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer != null) {
                // the root view doubles as the content container
                FrameLayout contentContainer = (FrameLayout) rootView;
                id = AppResources.ViewIds.animation_view;
                LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                if (animationView != null) {
                    id = AppResources.ViewIds.loading_progress_bar;
                    android.widget.ProgressBar progressBar = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = AppResources.ViewIds.message_text;
                        MediumTextView messageText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
                        if (messageText != null) {
                            return new LottieLoadingBinding(
                                    contentContainer,
                                    imageView,
                                    emptyContainer,
                                    contentContainer,
                                    animationView,
                                    progressBar,
                                    messageText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the remembered id into
        // its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LottieLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so bind runs on the detached root.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.lottie_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
