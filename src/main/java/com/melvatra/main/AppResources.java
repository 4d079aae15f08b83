/*
 * Groups resource ids into static nested holders by kind: layouts, view ids, colors, and two
 * holders that both point into R.drawable. Each field is a plain int copied from its R entry, so
 * changing one right-hand side here retargets every caller of that name. Most field names repeat
 * their R names. The camelCase clock fields, itemTodayClock and closeButton do not, and
 * closeButton shares its id with image.
 */
package com.melvatra.main;

/**
 * Names the main module's code spells its resources with; each is the generated R entry it stands for.
 */
public final class AppResources {

    /**
     * No instances can be created outside this class; the nested holders carry the fields.
     */
    private AppResources() {
    }

    /**
     * Layout ids for inflating; every name matches its R.layout entry except itemTodayClock.
     */
    public static final class LayoutRes {
        public static final int frame_divider = R.layout.frame_divider;
        public static final int frame_image = R.layout.frame_image;
        public static final int frame_label = R.layout.frame_label;
        public static final int home_v3 = R.layout.home_v3;
        public static final int icon_linear_text = R.layout.icon_linear_text;
        public static final int icon_text = R.layout.icon_text;
        public static final int image_overlay = R.layout.image_overlay;
        public static final int item_home_menu = R.layout.item_home_menu;
        public static final int item_target_progress = R.layout.item_target_progress;
        /**
         * The XML file is item_today_clock, so search for that name rather than this field when
         * editing the layout.
         */
        public static final int itemTodayClock = R.layout.item_today_clock;
        public static final int label = R.layout.label;
        public static final int layout_lottie_item = R.layout.layout_lottie_item;
        public static final int layout_simple_text = R.layout.layout_simple_text;
        /**
         * The center, left and right sub-unit layouts are three separate files, one per field.
         */
        public static final int layout_sub_unit_center = R.layout.layout_sub_unit_center;
        public static final int layout_sub_unit_left = R.layout.layout_sub_unit_left;
        public static final int layout_sub_unit_right = R.layout.layout_sub_unit_right;
        public static final int layout_unit_grid = R.layout.layout_unit_grid;
        public static final int linear_root = R.layout.linear_root;
        public static final int list_caption = R.layout.list_caption;
        /**
         * LayoutRes.list_rows and IdRes.list_rows share a name but are a layout and a view id with
         * different values, so the nested class qualifier decides which one you get.
         */
        public static final int list_rows = R.layout.list_rows;
        public static final int main_screen = R.layout.main_screen;
        public static final int nested_list = R.layout.nested_list;
        public static final int progress_card = R.layout.progress_card;
        public static final int progress_section = R.layout.progress_section;
        public static final int recycler_list = R.layout.recycler_list;
        public static final int relative_image = R.layout.relative_image;
        /**
         * start_view likewise exists in both LayoutRes and IdRes; the layout int and the id int
         * are not interchangeable.
         */
        public static final int start_view = R.layout.start_view;
        public static final int title_caption = R.layout.title_caption;
        public static final int view_start_v3 = R.layout.view_start_v3;
    }

    /**
     * View ids. Numbered groups such as text1 to text7, row1 to row4 or sub_unit_view_1 to
     * sub_unit_view_6 are unrelated ints, so code that walks a group has to list each field rather
     * than add to the first.
     */
    public static final class IdRes {
        // closeButton is the ad picture that closes the ad page (HomeAdActivity)
        public static final int btnBg = R.id.btnBg;
        public static final int btnCreateNew = R.id.btnCreateNew;
        public static final int btnPlay = R.id.btnPlay;
        public static final int btns = R.id.btns;
        public static final int btnScene = R.id.btnScene;
        public static final int caption = R.id.caption;
        public static final int card_image = R.id.card_image;
        public static final int clockAnimation = R.id.clockAnimation;
        public static final int clockIcon = R.id.clockIcon;
        /**
         * Assigned R.id.image, the same int as the image field, so findViewById with either name
         * returns the same view.
         */
        public static final int closeButton = R.id.image;
        public static final int content_layout = R.id.content_layout;
        public static final int contentFrame = R.id.contentFrame;
        public static final int dayName = R.id.dayName;
        public static final int divider = R.id.divider;
        public static final int divider_1 = R.id.divider_1;
        public static final int divider_2 = R.id.divider_2;
        public static final int divider_3 = R.id.divider_3;
        public static final int extra_image = R.id.extra_image;
        /**
         * The ordinal ids first_view to sixth_view are sorted by name here, so fifth_view comes
         * before first_view and fourth_view after it. There are six of them, against four ordinal
         * images and three frames.
         */
        public static final int fifth_view = R.id.fifth_view;
        public static final int first_frame = R.id.first_frame;
        public static final int first_image = R.id.first_image;
        public static final int first_progress = R.id.first_progress;
        public static final int first_view = R.id.first_view;
        public static final int fl_content = R.id.fl_content;
        public static final int footer = R.id.footer;
        public static final int fourth_image = R.id.fourth_image;
        public static final int fourth_view = R.id.fourth_view;
        public static final int frame_label_text = R.id.frame_label_text;
        public static final int home_list = R.id.home_list;
        /**
         * icon1 to icon4 and label1 to label3 count from 1, so a zero-based index needs one added
         * before choosing a field.
         */
        public static final int icon1 = R.id.icon1;
        public static final int icon2 = R.id.icon2;
        public static final int icon3 = R.id.icon3;
        public static final int icon4 = R.id.icon4;
        public static final int icon_image = R.id.icon_image;
        /**
         * Same value as closeButton; giving either a different R entry splits the two names apart.
         */
        public static final int image = R.id.image;
        public static final int iv_bg = R.id.iv_bg;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_menu_icon = R.id.iv_menu_icon;
        public static final int iv_sub_unit = R.id.iv_sub_unit;
        public static final int iv_tag = R.id.iv_tag;
        public static final int label1 = R.id.label1;
        public static final int label2 = R.id.label2;
        public static final int label3 = R.id.label3;
        public static final int label_text = R.id.label_text;
        public static final int layout_pending = R.id.layout_pending;
        public static final int layout_point = R.id.layout_point;
        /**
         * Left and right are separate ids here, as with pb_progress and view_line below.
         */
        public static final int layout_progress_left = R.id.layout_progress_left;
        public static final int layout_progress_right = R.id.layout_progress_right;
        public static final int layout_unit_header = R.id.layout_unit_header;
        public static final int linear_container = R.id.linear_container;
        public static final int list = R.id.list;
        public static final int list_rows = R.id.list_rows;
        public static final int listTitle = R.id.listTitle;
        public static final int ll_bottom_row = R.id.ll_bottom_row;
        public static final int ll_container = R.id.ll_container;
        public static final int ll_top_row = R.id.ll_top_row;
        public static final int lottie_animation = R.id.lottie_animation;
        public static final int mainStatusBar = R.id.mainStatusBar;
        public static final int musicTogglePanel = R.id.musicTogglePanel;
        public static final int overlayImage = R.id.overlayImage;
        /**
         * pager, pagerOverlay and view_pager are three distinct ids.
         */
        public static final int pager = R.id.pager;
        public static final int pagerOverlay = R.id.pagerOverlay;
        public static final int pb_progress_left = R.id.pb_progress_left;
        public static final int pb_progress_right = R.id.pb_progress_right;
        public static final int primary_text = R.id.primary_text;
        public static final int progress = R.id.progress;
        public static final int recycler_view = R.id.recycler_view;
        public static final int rl_container = R.id.rl_container;
        public static final int row1 = R.id.row1;
        public static final int row2 = R.id.row2;
        public static final int row3 = R.id.row3;
        public static final int row4 = R.id.row4;
        /**
         * Four score views, the same count as score_part1 to score_part4 in ColorRes and
         * bg_point_part1 to bg_point_part4 in DrawableRes.
         */
        public static final int score_view_1 = R.id.score_view_1;
        public static final int score_view_2 = R.id.score_view_2;
        public static final int score_view_3 = R.id.score_view_3;
        public static final int score_view_4 = R.id.score_view_4;
        public static final int scroll_host = R.id.scroll_host;
        public static final int second_frame = R.id.second_frame;
        public static final int second_image = R.id.second_image;
        public static final int second_progress = R.id.second_progress;
        public static final int second_view = R.id.second_view;
        public static final int secondary_text = R.id.secondary_text;
        public static final int section1 = R.id.section1;
        public static final int section2 = R.id.section2;
        public static final int sixth_view = R.id.sixth_view;
        public static final int start_view = R.id.start_view;
        /**
         * Six sub_unit_view ids against four unit_view ids, so an index valid for one group can be
         * out of range for the other.
         */
        public static final int sub_unit_view_1 = R.id.sub_unit_view_1;
        public static final int sub_unit_view_2 = R.id.sub_unit_view_2;
        public static final int sub_unit_view_3 = R.id.sub_unit_view_3;
        public static final int sub_unit_view_4 = R.id.sub_unit_view_4;
        public static final int sub_unit_view_5 = R.id.sub_unit_view_5;
        public static final int sub_unit_view_6 = R.id.sub_unit_view_6;
        public static final int subtitle = R.id.subtitle;
        public static final int target_progress = R.id.target_progress;
        public static final int text1 = R.id.text1;
        public static final int text2 = R.id.text2;
        public static final int text3 = R.id.text3;
        public static final int text4 = R.id.text4;
        public static final int text5 = R.id.text5;
        public static final int text6 = R.id.text6;
        public static final int text7 = R.id.text7;
        public static final int third_frame = R.id.third_frame;
        public static final int third_image = R.id.third_image;
        public static final int third_view = R.id.third_view;
        public static final int title = R.id.title;
        public static final int title_text = R.id.title_text;
        public static final int tv_label = R.id.tv_label;
        public static final int tv_menu_name = R.id.tv_menu_name;
        public static final int tv_score = R.id.tv_score;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_unit_title = R.id.tv_unit_title;
        public static final int unit_view_1 = R.id.unit_view_1;
        public static final int unit_view_2 = R.id.unit_view_2;
        public static final int unit_view_3 = R.id.unit_view_3;
        public static final int unit_view_4 = R.id.unit_view_4;
        public static final int view_line_left = R.id.view_line_left;
        public static final int view_line_right = R.id.view_line_right;
        public static final int view_pager = R.id.view_pager;
        public static final int view_stub = R.id.view_stub;
    }

    /**
     * Color resource ids, not ARGB values: resolve them through a Context or
     * ContextCompat.getColor before painting with them.
     */
    public static final class ColorRes {
        public static final int dayNameText = R.color.dayNameText;
        /**
         * highlight_text and highlightText are two separate R.color entries that differ only in
         * spelling, so check which one a given screen uses before changing either.
         */
        public static final int highlight_text = R.color.highlight_text;
        public static final int highlightText = R.color.highlightText;
        public static final int progress_bg = R.color.progress_bg;
        /**
         * Night colors are separately named resources rather than the same name under a night
         * qualifier, so the caller picks the night field itself.
         */
        public static final int progress_bg_night = R.color.progress_bg_night;
        public static final int score_not_doing = R.color.score_not_doing;
        public static final int score_not_doing_night = R.color.score_not_doing_night;
        /**
         * score_part1 to score_part4 plus score_not_doing make five score colors, laid out like
         * bg_point_part1 to bg_point_part4 and bg_point_not_doing.
         */
        public static final int score_part1 = R.color.score_part1;
        public static final int score_part2 = R.color.score_part2;
        public static final int score_part3 = R.color.score_part3;
        public static final int score_part4 = R.color.score_part4;
        public static final int todayText = R.color.todayText;
        /**
         * Ends in Night rather than _night, unlike the other night colors.
         */
        public static final int todayTextNight = R.color.todayTextNight;
    }

    /**
     * Drawable ids. Names match R.drawable except the four clock fields, which map camelCase onto
     * clock_done, clock_today, clock_undone and clock_undone_night.
     */
    public static final class DrawableRes {
        /**
         * Each bg_point entry mirrors a ColorRes score entry, and as there, only the not_doing one
         * has a night form.
         */
        public static final int bg_point_not_doing = R.drawable.bg_point_not_doing;
        public static final int bg_point_not_doing_night = R.drawable.bg_point_not_doing_night;
        public static final int bg_point_part1 = R.drawable.bg_point_part1;
        public static final int bg_point_part2 = R.drawable.bg_point_part2;
        public static final int bg_point_part3 = R.drawable.bg_point_part3;
        public static final int bg_point_part4 = R.drawable.bg_point_part4;
        /**
         * bg_progress_empty has no night form in this list.
         */
        public static final int bg_progress_empty = R.drawable.bg_progress_empty;
        public static final int clockDone = R.drawable.clock_done;
        public static final int clockToday = R.drawable.clock_today;
        /**
         * Of the clock drawables only clockUndone has a night form; clockDone and clockToday have
         * none.
         */
        public static final int clockUndone = R.drawable.clock_undone;
        public static final int clockUndoneNight = R.drawable.clock_undone_night;
        /**
         * Every progress piece has a _night twin. part1 adds only an _end piece, part2 and part3
         * add _start and _end, and part4 adds only _start, so there is no part1 start or part4 end
         * field to ask for.
         */
        public static final int progress_part1 = R.drawable.progress_part1;
        public static final int progress_part1_end = R.drawable.progress_part1_end;
        public static final int progress_part1_end_night = R.drawable.progress_part1_end_night;
        public static final int progress_part1_night = R.drawable.progress_part1_night;
        public static final int progress_part2 = R.drawable.progress_part2;
        public static final int progress_part2_end = R.drawable.progress_part2_end;
        public static final int progress_part2_end_night = R.drawable.progress_part2_end_night;
        public static final int progress_part2_night = R.drawable.progress_part2_night;
        public static final int progress_part2_start = R.drawable.progress_part2_start;
        public static final int progress_part2_start_night = R.drawable.progress_part2_start_night;
        public static final int progress_part3 = R.drawable.progress_part3;
        public static final int progress_part3_end = R.drawable.progress_part3_end;
        public static final int progress_part3_end_night = R.drawable.progress_part3_end_night;
        public static final int progress_part3_night = R.drawable.progress_part3_night;
        public static final int progress_part3_start = R.drawable.progress_part3_start;
        public static final int progress_part3_start_night = R.drawable.progress_part3_start_night;
        public static final int progress_part4 = R.drawable.progress_part4;
        public static final int progress_part4_night = R.drawable.progress_part4_night;
        public static final int progress_part4_start = R.drawable.progress_part4_start;
        public static final int progress_part4_start_night = R.drawable.progress_part4_start_night;
    }

    /**
     * Also R.drawable ids, held apart from DrawableRes only by grouping; both kinds of value go to
     * the same drawable APIs.
     */
    public static final class ImageRes {
        public static final int ic_menu_back = R.drawable.ic_menu_back;
        public static final int ic_menu_update = R.drawable.ic_menu_update;
        /**
         * Only the not_doing tag has a night form; ic_score_tag itself has none.
         */
        public static final int ic_score_tag = R.drawable.ic_score_tag;
        public static final int ic_score_tag_not_doing = R.drawable.ic_score_tag_not_doing;
        public static final int ic_score_tag_not_doing_night = R.drawable.ic_score_tag_not_doing_night;
    }
}
