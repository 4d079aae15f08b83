// Stand-in for the ShanYan one-key login SDK auth-page config (see OneKeyLoginManager). The builder
// keeps the button text and the custom views; the look-and-feel setters are accepted and unused,
// because the stand-in never shows an auth page.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    public final String logBtnText;
    public final List<View> customViews;
    public final List<ShanYanCustomInterface> customListeners;

    private ShanYanUIConfig(Builder b) {
        logBtnText = b.logBtnText;
        customViews = b.customViews;
        customListeners = b.customListeners;
    }

    public static class Builder {
        private String logBtnText = "";
        private final List<View> customViews = new ArrayList<>();
        private final List<ShanYanCustomInterface> customListeners = new ArrayList<>();

        public Builder setStatusBarHidden(boolean v) { return this; }
        public Builder setStatusBarColor(int v) { return this; }
        public Builder setLightColor(boolean v) { return this; }
        public Builder setAuthNavHidden(boolean v) { return this; }
        public Builder setLogoImgPath(Drawable v) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnTextBold(boolean v) { return this; }
        public Builder setLogBtnImgPath(Drawable v) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }
        public Builder setCheckBoxHidden(boolean v) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        /**
         * The finish and type flags are dropped in this stub; in the ShanYan SDK the finish flag
         * sets whether a click on the view closes the auth page.
         */
        public Builder addCustomView(View view, boolean finish, boolean type, ShanYanCustomInterface listener) {
            customViews.add(view);
            customListeners.add(listener);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
