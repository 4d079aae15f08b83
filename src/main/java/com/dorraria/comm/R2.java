/*
 * Gives resource ids that views and bindings refer to a second name by copying each field of the
 * generated R class into a static field of the same name, grouped into nested holder classes. Each
 * field is set once, when its holder class is first loaded, and keeps that value. Callers reach
 * them as R2.Layout2.toast, R2.Id.title or R2.styleable.SelectPhotoView.
 */
package com.dorraria.comm;

/**
 * Second spelling of this module's resources used by some views and bindings; each entry is the generated R entry.
 */
public final class R2 {

    /**
     * Private, so R2 is never instantiated; it only holds the nested classes of static fields.
     */
    private R2() {
    }

    /**
     * Callers must write R2.Layout2, not R2.layout. A new or renamed layout XML needs its own line
     * here too, or this class no longer compiles.
     */
    public static final class Layout2 {
        public static final int comm_title_bar = R.layout.comm_title_bar;
        public static final int data_load_default = R.layout.data_load_default;
        public static final int frame_text = R.layout.frame_text;
        public static final int image_text = R.layout.image_text;
        public static final int item_select_photo = R.layout.item_select_photo;
        public static final int item_select_photo_add = R.layout.item_select_photo_add;
        public static final int linear_grid = R.layout.linear_grid;
        public static final int loading_state = R.layout.loading_state;
        public static final int progress_linear = R.layout.progress_linear;
        public static final int toast = R.layout.toast;
        public static final int view_select_photo = R.layout.view_select_photo;
    }

    /**
     * Each value equals the R.id entry of the same name, so findViewById(R2.Id.title) and
     * findViewById(R.id.title) find the same view.
     */
    public static final class Id {
        public static final int back = R.id.back;
        public static final int bottom_panel = R.id.bottom_panel;
        public static final int cancel = R.id.cancel;
        public static final int close = R.id.close;
        public static final int content_view = R.id.content_view;
        public static final int cover_view = R.id.cover_view;
        public static final int divider = R.id.divider;
        public static final int empty_view = R.id.empty_view;
        public static final int error_view = R.id.error_view;
        public static final int footer = R.id.footer;
        public static final int item_container = R.id.item_container;
        public static final int label = R.id.label;
        public static final int left_icon = R.id.left_icon;
        public static final int left_panel = R.id.left_panel;
        public static final int linear_progress = R.id.linear_progress;
        public static final int loading_progress = R.id.loading_progress;
        public static final int max_hint_text = R.id.max_hint_text;
        public static final int menu = R.id.menu;
        public static final int ok = R.id.ok;
        public static final int photo_image = R.id.photo_image;
        public static final int photo_recycler_view = R.id.photo_recycler_view;
        public static final int primary_text = R.id.primary_text;
        public static final int remove_button = R.id.remove_button;
        public static final int retry_view = R.id.retry_view;
        public static final int right_icon = R.id.right_icon;
        public static final int right_panel = R.id.right_panel;
        public static final int row_1 = R.id.row_1;
        public static final int row_2 = R.id.row_2;
        public static final int row_3 = R.id.row_3;
        public static final int row_5 = R.id.row_5;
        public static final int row_6 = R.id.row_6;
        public static final int secondary_text = R.id.secondary_text;
        public static final int spacer = R.id.spacer;
        public static final int spinner_view = R.id.spinner_view;
        public static final int status_icon = R.id.status_icon;
        public static final int status_text = R.id.status_text;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int text_row = R.id.text_row;
        public static final int title = R.id.title;
        public static final int title_bar = R.id.title_bar;
        public static final int title_text = R.id.title_text;
        public static final int top_panel = R.id.top_panel;
    }

    /**
     * Colour ids come in day and night pairs, one pair for the title bar background and one for
     * the title text.
     */
    public static final class ColorRes {
        public static final int title_bar_bg_day = R.color.title_bar_bg_day;
        public static final int title_bar_bg_night = R.color.title_bar_bg_night;
        public static final int title_text_day = R.color.title_text_day;
        public static final int title_text_night = R.color.title_text_night;
    }

    /**
     * This class and the ones below keep R's own lower-case nested class names, unlike Layout2, Id
     * and ColorRes.
     */
    public static final class drawable {
        public static final int back_day = R.drawable.back_day;
        public static final int back_night = R.drawable.back_night;
        public static final int upload_retry = R.drawable.upload_retry;
        public static final int uploading = R.drawable.uploading;
    }

    /**
     * Read it in pixels with getResources().getDimensionPixelSize(R2.dimen.photo_spacing).
     */
    public static final class dimen {
        public static final int photo_spacing = R.dimen.photo_spacing;
    }

    /**
     * The int[] fields share R's arrays rather than copying them, so writing an element through R2
     * changes R too. The int fields are indexes into the TypedArray that obtainStyledAttributes
     * returns for the matching array.
     */
    public static final class styleable {
        public static final int[] CommTitleBarView = R.styleable.CommTitleBarView;
        /**
         * Example: with a = context.obtainStyledAttributes(attrs, R2.styleable.CommTitleBarView),
         * a.getString(R2.styleable.CommTitleBarView_title) reads the title attribute.
         */
        public static final int CommTitleBarView_menu = R.styleable.CommTitleBarView_menu;
        public static final int CommTitleBarView_title = R.styleable.CommTitleBarView_title;
        /**
         * The three SelectPhotoView indexes below belong to this array, not to CommTitleBarView's.
         */
        public static final int[] SelectPhotoView = R.styleable.SelectPhotoView;
        public static final int SelectPhotoView_maxCount = R.styleable.SelectPhotoView_maxCount;
        public static final int SelectPhotoView_spacing = R.styleable.SelectPhotoView_spacing;
        public static final int SelectPhotoView_spanCount = R.styleable.SelectPhotoView_spanCount;
    }
}
