/*
 * Holds one view id constant in a nested class that cannot be instantiated.
 */
package app.resources.extra;

/**
 * 额外资源常量
 */
public final class ExtraResourceIds {

    private ExtraResourceIds() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int ExtraRef = 2131297205;
    }
}
