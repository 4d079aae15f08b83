/*
 * Groups integer resource id constants by kind into nested holder classes for layouts, views, one
 * attribute and drawables. Because they are static final int constants, Java inlines their values
 * into the classes that read them, so changing a value requires those classes to be recompiled.
 */
package app.sdk;

/**
 * 资源常量类
 */
public final class ResourceIds {

    /**
     * Private constructors here and in every nested holder keep these classes from being
     * instantiated, so the constants are only read statically.
     */
    private ResourceIds() {
    }

    // layout 资源 ID
    public static final class LayoutIds {
        private LayoutIds() {}
        /**
         * The five layout ids are consecutive, from 2131492993 to 2131492997.
         */
        public static final int Layout1 = 2131492993;
        public static final int Layout2 = 2131492994;
        public static final int Layout3 = 2131492995;
        public static final int Layout4 = 2131492996;
        public static final int Layout5 = 2131492997;
    }

    // id 资源
    public static final class ViewIds {
        private ViewIds() {}
        /**
         * The 23 view ids are consecutive, from 2131296916 to 2131296938, and each number appears
         * only once.
         */
        public static final int ViewId1 = 2131296916;
        public static final int ViewId2 = 2131296917;
        public static final int ViewId3 = 2131296918;
        public static final int ViewId4 = 2131296919;
        public static final int ViewId5 = 2131296920;
        public static final int ViewId6 = 2131296921;
        public static final int ViewId7 = 2131296922;
        public static final int ViewId8 = 2131296923;
        public static final int ViewId9 = 2131296924;
        public static final int ViewId10 = 2131296925;
        public static final int ViewId11 = 2131296926;
        public static final int ViewId12 = 2131296927;
        public static final int ViewId13 = 2131296928;
        public static final int ViewId14 = 2131296929;
        public static final int ViewId15 = 2131296930;
        public static final int ViewId16 = 2131296931;
        public static final int ViewId17 = 2131296932;
        public static final int ViewId18 = 2131296933;
        public static final int ViewId19 = 2131296934;
        public static final int ViewId20 = 2131296935;
        public static final int ViewId21 = 2131296936;
        public static final int ViewId22 = 2131296937;
        public static final int ViewId23 = 2131296938;
    }

    // attr 资源
    public static final class AttrIds {
        private AttrIds() {}
        /**
         * This is the only attribute id in the class.
         */
        public static final int Attr1 = 2130772047;
    }

    // drawable 资源
    public static final class DrawableIds {
        private DrawableIds() {}
        /**
         * The twelve drawable ids are consecutive, from 2131231209 to 2131231220.
         */
        public static final int Drawable1 = 2131231209;
        public static final int Drawable2 = 2131231210;
        public static final int Drawable3 = 2131231211;
        public static final int Drawable4 = 2131231212;
        public static final int Drawable5 = 2131231213;
        public static final int Drawable6 = 2131231214;
        public static final int Drawable7 = 2131231215;
        public static final int Drawable8 = 2131231216;
        public static final int Drawable9 = 2131231217;
        public static final int Drawable10 = 2131231218;
        public static final int Drawable11 = 2131231219;
        public static final int Drawable12 = 2131231220;
    }

}
