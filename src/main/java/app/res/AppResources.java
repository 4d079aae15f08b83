/*
 * Holds integer constants for Android resources, grouped into one nested class per resource type,
 * so code can pass plain ints to resource lookups and styled-attribute reads. Most groups are
 * literal ints whose values are fixed in the source. ViewIds and LayoutIds instead copy their
 * values from com.melvatra.dict.R, so they always equal whatever that class holds. StyleableRes
 * pairs each attribute array with index constants that give the position of each attribute in it,
 * and an index is only meaningful against the array named in its prefix.
 */
package app.res;

/**
 * Resource identifiers. Fields are named after their resource id in hex; styleable
 * index fields are named after their array and the attribute they point at.
 */
public final class AppResources {
    /**
     * Private, so the outer class cannot be instantiated. Every member is a static field or a
     * static nested class.
     */
    private AppResources() {
    }

    /**
     * Attribute ids, all with package byte 7f and type byte 04. Under Android's 0xPPTTEEEE id
     * layout (package, type, entry), the decimal value is the hex in the name: res_7f04002c is
     * 0x7f000000 + 0x04002c = 2130706432 + 262188 = 2130968620. Several of these ids appear again
     * inside the StyleableRes arrays.
     */
    public static final class AttrRes {
        public static final int res_7f04002c = 2130968620;
        public static final int res_7f040110 = 2130968848;
        public static final int res_7f04019e = 2130968990;
        /**
         * res_7f0401a0 through res_7f0401a5 are consecutive ids, each one above the last, from
         * 2130968992 to 2130968997.
         */
        public static final int res_7f0401a0 = 2130968992;
        public static final int res_7f0401a1 = 2130968993;
        public static final int res_7f0401a2 = 2130968994;
        public static final int res_7f0401a3 = 2130968995;
        public static final int res_7f0401a4 = 2130968996;
        public static final int res_7f0401a5 = 2130968997;
        public static final int res_7f0401a7 = 2130968999;
        public static final int res_7f0401a9 = 2130969001;
        public static final int res_7f0401aa = 2130969002;
        public static final int res_7f040204 = 2130969092;
        public static final int res_7f04020d = 2130969101;
        public static final int res_7f04020e = 2130969102;
        public static final int res_7f04020f = 2130969103;
        public static final int res_7f040240 = 2130969152;
        public static final int res_7f04024a = 2130969162;
        public static final int res_7f04024b = 2130969163;
        public static final int res_7f0403cd = 2130969549;
        public static final int res_7f04046b = 2130969707;

        /**
         * Private constructor, as in each literal group here, so the holder is never instantiated.
         */
        private AttrRes() {
        }
    }

    /**
     * Boolean resource ids, type byte 06. For example, res_7f060100 = 0x7f060000 + 0x100 =
     * 2131099648 + 256 = 2131099904. Since only the low 16 bits differ within a type, res_7f060101
     * is exactly one above it.
     */
    public static final class BoolRes {
        public static final int res_7f060100 = 2131099904;
        public static final int res_7f060101 = 2131099905;
        public static final int res_7f06017f = 2131100031;
        public static final int res_7f060189 = 2131100041;

        private BoolRes() {
        }
    }

    /**
     * Color ids, type byte 07, in two runs of consecutive entries: 0x59 to 0x5f and 0x2b9 to
     * 0x2c7. Inside a run each constant is one above its neighbour; for example, res_7f07005a =
     * 2131165274 = res_7f070059 + 1.
     */
    public static final class ColorRes {
        public static final int res_7f070059 = 2131165273;
        public static final int res_7f07005a = 2131165274;
        public static final int res_7f07005b = 2131165275;
        public static final int res_7f07005c = 2131165276;
        public static final int res_7f07005d = 2131165277;
        public static final int res_7f07005e = 2131165278;
        public static final int res_7f07005f = 2131165279;
        /**
         * The second run starts here: 0x7f070000 + 0x2b9 = 2131165184 + 697 = 2131165881.
         */
        public static final int res_7f0702b9 = 2131165881;
        public static final int res_7f0702ba = 2131165882;
        public static final int res_7f0702bb = 2131165883;
        public static final int res_7f0702bc = 2131165884;
        public static final int res_7f0702bd = 2131165885;
        public static final int res_7f0702be = 2131165886;
        public static final int res_7f0702bf = 2131165887;
        public static final int res_7f0702c0 = 2131165888;
        public static final int res_7f0702c1 = 2131165889;
        public static final int res_7f0702c2 = 2131165890;
        public static final int res_7f0702c3 = 2131165891;
        public static final int res_7f0702c4 = 2131165892;
        public static final int res_7f0702c5 = 2131165893;
        public static final int res_7f0702c6 = 2131165894;
        public static final int res_7f0702c7 = 2131165895;

        private ColorRes() {
        }
    }

    /**
     * Dimension ids, type byte 08, covering entries 0x125 to 0x130 with no gaps. For example,
     * res_7f080125 = 2131230720 + 293 = 2131231013, and res_7f080130 is eleven above it at
     * 2131231024.
     */
    public static final class DimenRes {
        public static final int res_7f080125 = 2131231013;
        public static final int res_7f080126 = 2131231014;
        public static final int res_7f080127 = 2131231015;
        public static final int res_7f080128 = 2131231016;
        public static final int res_7f080129 = 2131231017;
        public static final int res_7f08012a = 2131231018;
        public static final int res_7f08012b = 2131231019;
        public static final int res_7f08012c = 2131231020;
        public static final int res_7f08012d = 2131231021;
        public static final int res_7f08012e = 2131231022;
        public static final int res_7f08012f = 2131231023;
        public static final int res_7f080130 = 2131231024;

        private DimenRes() {
        }
    }

    /**
     * View id literals, type byte 09. Unlike ViewIds below, these are fixed numbers and do not
     * follow any R class. For example, res_7f09001e = 0x7f090000 + 0x1e = 2131296256 + 30 =
     * 2131296286.
     */
    public static final class IdRes {
        /**
         * Entries 0x1e to 0x3e run without gaps, after which the entry numbers become sparse.
         */
        public static final int res_7f09001e = 2131296286;
        public static final int res_7f09001f = 2131296287;
        public static final int res_7f090020 = 2131296288;
        public static final int res_7f090021 = 2131296289;
        public static final int res_7f090022 = 2131296290;
        public static final int res_7f090023 = 2131296291;
        public static final int res_7f090024 = 2131296292;
        public static final int res_7f090025 = 2131296293;
        public static final int res_7f090026 = 2131296294;
        public static final int res_7f090027 = 2131296295;
        public static final int res_7f090028 = 2131296296;
        public static final int res_7f090029 = 2131296297;
        public static final int res_7f09002a = 2131296298;
        public static final int res_7f09002b = 2131296299;
        public static final int res_7f09002c = 2131296300;
        public static final int res_7f09002d = 2131296301;
        public static final int res_7f09002e = 2131296302;
        public static final int res_7f09002f = 2131296303;
        public static final int res_7f090030 = 2131296304;
        public static final int res_7f090031 = 2131296305;
        public static final int res_7f090032 = 2131296306;
        public static final int res_7f090033 = 2131296307;
        public static final int res_7f090034 = 2131296308;
        public static final int res_7f090035 = 2131296309;
        public static final int res_7f090036 = 2131296310;
        public static final int res_7f090037 = 2131296311;
        public static final int res_7f090038 = 2131296312;
        public static final int res_7f090039 = 2131296313;
        public static final int res_7f09003a = 2131296314;
        public static final int res_7f09003b = 2131296315;
        public static final int res_7f09003c = 2131296316;
        public static final int res_7f09003d = 2131296317;
        public static final int res_7f09003e = 2131296318;
        public static final int res_7f09004a = 2131296330;
        public static final int res_7f09004c = 2131296332;
        public static final int res_7f09004d = 2131296333;
        public static final int res_7f090053 = 2131296339;
        public static final int res_7f090054 = 2131296340;
        public static final int res_7f090061 = 2131296353;
        public static final int res_7f090084 = 2131296388;
        public static final int res_7f090086 = 2131296390;
        public static final int res_7f0900ac = 2131296428;
        public static final int res_7f0900d3 = 2131296467;
        public static final int res_7f0900ed = 2131296493;
        public static final int res_7f090111 = 2131296529;
        public static final int res_7f090129 = 2131296553;
        public static final int res_7f09012a = 2131296554;
        public static final int res_7f090139 = 2131296569;
        public static final int res_7f09013c = 2131296572;
        public static final int res_7f0901a6 = 2131296678;
        public static final int res_7f0901aa = 2131296682;
        public static final int res_7f0901ab = 2131296683;
        public static final int res_7f09020d = 2131296781;
        public static final int res_7f09020e = 2131296782;
        public static final int res_7f090210 = 2131296784;
        public static final int res_7f090211 = 2131296785;
        public static final int res_7f090212 = 2131296786;
        public static final int res_7f090257 = 2131296855;
        public static final int res_7f090259 = 2131296857;
        public static final int res_7f09025a = 2131296858;
        public static final int res_7f0902cf = 2131296975;
        public static final int res_7f0902e9 = 2131297001;
        public static final int res_7f0902ea = 2131297002;
        public static final int res_7f0902eb = 2131297003;
        public static final int res_7f0902ec = 2131297004;
        public static final int res_7f0902f0 = 2131297008;
        public static final int res_7f0902f2 = 2131297010;
        public static final int res_7f0902f3 = 2131297011;
        public static final int res_7f0902f4 = 2131297012;
        public static final int res_7f0902fb = 2131297019;
        public static final int res_7f0902fc = 2131297020;
        public static final int res_7f090312 = 2131297042;
        public static final int res_7f090314 = 2131297044;
        public static final int res_7f09031f = 2131297055;

        private IdRes() {
        }
    }

    /**
     * One integer resource id, type byte 0a: 0x7f0a0000 + 0x15 = 2131361792 + 21 = 2131361813.
     */
    public static final class IntegerRes {
        public static final int res_7f0a0015 = 2131361813;

        private IntegerRes() {
        }
    }

    /**
     * Layout ids, type byte 0c. For example, res_7f0c0042 = 2131492864 + 66 = 2131492930. These
     * are separate literals from the R-backed ids in LayoutIds.
     */
    public static final class LayoutRes {
        public static final int res_7f0c0042 = 2131492930;
        public static final int res_7f0c00b1 = 2131493041;
        public static final int res_7f0c00b2 = 2131493042;
        public static final int res_7f0c00b9 = 2131493049;
        public static final int res_7f0c00ba = 2131493050;
        public static final int res_7f0c00be = 2131493054;
        public static final int res_7f0c00bf = 2131493055;

        private LayoutRes() {
        }
    }

    /**
     * Mipmap id, type byte 11 in hex: 2131820544 + 0x1b5 (437) = 2131820981.
     */
    public static final class MipmapRes {
        public static final int res_7f1101b5 = 2131820981;

        private MipmapRes() {
        }
    }

    /**
     * String ids, type byte 12 in hex. For example, res_7f120182 = 2131886080 + 386 = 2131886466.
     */
    public static final class StringRes {
        public static final int res_7f120182 = 2131886466;
        public static final int res_7f120183 = 2131886467;
        public static final int res_7f120185 = 2131886469;
        public static final int res_7f120188 = 2131886472;
        public static final int res_7f12018a = 2131886474;
        public static final int res_7f120275 = 2131886709;
        public static final int res_7f120276 = 2131886710;
        public static final int res_7f1202f4 = 2131886836;

        private StringRes() {
        }
    }

    /**
     * A field named attrs_A_B holds the position of attribute id B inside the array attrs_A, and
     * each array is named after its own last element. Framework ids have package byte 01, for
     * example 16843173 = 0x010101a5. App ids have 7f. Every array is in ascending order, so
     * framework ids come first. Inserting an id into an array shifts the position of every entry
     * after it, so all of their index constants would change.
     */
    public static final class StyleableRes {
        /**
         * Index 0 is 0x010101a5 and index 1 is 0x0101031f (16843551), both framework. Index 2 is
         * AttrRes.res_7f04002c, so attrs_7f04002c_7f04002c = 2.
         */
        public static final int[] attrs_7f04002c = {16843173, 16843551, 2130968620};
        public static final int attrs_7f04002c_010101a5 = 0;
        public static final int attrs_7f04002c_0101031f = 1;
        public static final int attrs_7f04002c_7f04002c = 2;
        /**
         * App attrs only: AttrRes.res_7f040204 (2130969092) at index 0 and res_7f0403cd
         * (2130969549) at index 1.
         */
        public static final int[] attrs_7f0403cd = {2130969092, 2130969549};
        public static final int attrs_7f0403cd_7f040204 = 0;
        public static final int attrs_7f0403cd_7f0403cd = 1;
        /**
         * One framework attr, 16842931 = 0x010100b3, at index 0. It is followed by six app attrs
         * that match AttrRes fields, so reading index 6 returns the value for res_7f04024b.
         */
        public static final int[] attrs_7f04024b = {16842931, 2130969101, 2130969102, 2130969103, 2130969152, 2130969162, 2130969163};
        public static final int attrs_7f04024b_010100b3 = 0;
        public static final int attrs_7f04024b_7f04020d = 1;
        public static final int attrs_7f04024b_7f04020e = 2;
        public static final int attrs_7f04024b_7f04020f = 3;
        public static final int attrs_7f04024b_7f040240 = 4;
        public static final int attrs_7f04024b_7f04024a = 5;
        public static final int attrs_7f04024b_7f04024b = 6;
        /**
         * Seven consecutive app ids starting at 0x7f0401a0, so index i holds 2130968992 + i. For
         * example, index 3 is 2130968995, which is res_7f0401a3.
         */
        public static final int[] attrs_7f0401a6 = {2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998};
        public static final int attrs_7f0401a6_7f0401a0 = 0;
        public static final int attrs_7f0401a6_7f0401a1 = 1;
        public static final int attrs_7f0401a6_7f0401a2 = 2;
        public static final int attrs_7f0401a6_7f0401a3 = 3;
        public static final int attrs_7f0401a6_7f0401a4 = 4;
        public static final int attrs_7f0401a6_7f0401a5 = 5;
        public static final int attrs_7f0401a6_7f0401a6 = 6;
        /**
         * Five framework attrs at indexes 0 to 4 (0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
         * 0x01010570) are followed by five app attrs at indexes 5 to 9. An app attribute's index
         * is therefore five more than its rank among the app ids.
         */
        public static final int[] attrs_7f04046b = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968990, 2130968999, 2130969001, 2130969002, 2130969707};
        public static final int attrs_7f04046b_01010532 = 0;
        public static final int attrs_7f04046b_01010533 = 1;
        public static final int attrs_7f04046b_0101053f = 2;
        public static final int attrs_7f04046b_0101056f = 3;
        public static final int attrs_7f04046b_01010570 = 4;
        /**
         * 2130968990 is AttrRes.res_7f04019e. It sits at index 5 because the five framework ids
         * sort ahead of it.
         */
        public static final int attrs_7f04046b_7f04019e = 5;
        public static final int attrs_7f04046b_7f0401a7 = 6;
        public static final int attrs_7f04046b_7f0401a9 = 7;
        public static final int attrs_7f04046b_7f0401aa = 8;
        public static final int attrs_7f04046b_7f04046b = 9;
        /**
         * Twelve framework attrs in ascending order, from 0x0101019d (16843165) to 0x01010513
         * (16844051). The indexes run 0 to 11 by position in the array, whatever the gaps between
         * the ids.
         */
        public static final int[] attrs_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int attrs_01010513_0101019d = 0;
        public static final int attrs_01010513_0101019e = 1;
        public static final int attrs_01010513_010101a1 = 2;
        public static final int attrs_01010513_010101a2 = 3;
        public static final int attrs_01010513_010101a3 = 4;
        public static final int attrs_01010513_010101a4 = 5;
        public static final int attrs_01010513_01010201 = 6;
        public static final int attrs_01010513_0101020b = 7;
        public static final int attrs_01010513_01010510 = 8;
        public static final int attrs_01010513_01010511 = 9;
        public static final int attrs_01010513_01010512 = 10;
        public static final int attrs_01010513_01010513 = 11;
        /**
         * Two framework attrs: 0x010101a5 (16843173), which is also the first entry of
         * attrs_7f04002c, and 0x01010514 (16844052).
         */
        public static final int[] attrs_01010514 = {16843173, 16844052};
        public static final int attrs_01010514_010101a5 = 0;
        public static final int attrs_01010514_01010514 = 1;

        private StyleableRes() {
        }
    }

    /**
     * View ids copied from com.melvatra.dict.R instead of written as literals, so each constant
     * follows whatever value that class assigns. The field names match the entry names in that R
     * class one for one.
     */
    public static final class ViewIds {
        public static final int animation_view = com.melvatra.dict.R.id.animation_view;
        public static final int container = com.melvatra.dict.R.id.container;
        public static final int content_layout = com.melvatra.dict.R.id.content_layout;
        public static final int empty_container = com.melvatra.dict.R.id.empty_container;
        public static final int frame_progress_bar = com.melvatra.dict.R.id.frame_progress_bar;
        public static final int image_view = com.melvatra.dict.R.id.image_view;
        public static final int loading_progress_bar = com.melvatra.dict.R.id.loading_progress_bar;
        public static final int message_text = com.melvatra.dict.R.id.message_text;
        public static final int overlay_layout = com.melvatra.dict.R.id.overlay_layout;
        public static final int scheme_web_view = com.melvatra.dict.R.id.scheme_web_view;
        public static final int status_bar = com.melvatra.dict.R.id.status_bar;
        public static final int text_view = com.melvatra.dict.R.id.text_view;
        public static final int title_bar = com.melvatra.dict.R.id.title_bar;
        public static final int web_progress_bar = com.melvatra.dict.R.id.web_progress_bar;
        public static final int web_view = com.melvatra.dict.R.id.web_view;
    }

    /**
     * Layout ids taken from com.melvatra.dict.R in the same way as ViewIds. Each name here is the
     * layout name in that R class.
     */
    public static final class LayoutIds {
        public static final int frame_progress = com.melvatra.dict.R.layout.frame_progress;
        public static final int linear_root = com.melvatra.dict.R.layout.linear_root;
        public static final int lottie_loading = com.melvatra.dict.R.layout.lottie_loading;
        public static final int text_linear = com.melvatra.dict.R.layout.text_linear;
        public static final int web_fragment = com.melvatra.dict.R.layout.web_fragment;
        public static final int web_title = com.melvatra.dict.R.layout.web_title;
    }
}
