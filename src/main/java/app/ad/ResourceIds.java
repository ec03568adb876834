/*
 * Groups ids from the generated R class into nested holders by resource kind: views, drawables,
 * strings and colors. Each holder is a final class with a private constructor, so callers only
 * read its static int fields. A resource added to the project needs an entry in the matching
 * holder, and renaming or removing a resource breaks compilation here.
 */
package app.ad;

/**
 * 资源
 * 本类中存储的都是 R 类中的引用类型的常量
 */
public final class ResourceIds {
    /**
     * Private because the outer class only groups the holders and is never instantiated.
     */
    private ResourceIds() {
    }

    /**
     * View ids declared in layouts; each name is the R.id name converted from underscores to camel
     * case.
     */
    public static final class ViewIds {
        public static final int btnReverseLayoutDefault = R.id.btn_reverse_layout_default;
        public static final int btnGravityCenter = R.id.btn_gravity_center;
        public static final int btnOrientationBottom = R.id.btn_orientation_bottom;
        public static final int btnOrientationTop = R.id.btn_orientation_top;
        public static final int btnOrientationLeft = R.id.btn_orientation_left;
        public static final int btnOrientationRight = R.id.btn_orientation_right;
        public static final int btnGravityStart = R.id.btn_gravity_start;
        public static final int btnGravityEnd = R.id.btn_gravity_end;
        public static final int btnLayoutStraight = R.id.btn_layout_straight;
        public static final int btnOrientationAuto = R.id.btn_orientation_auto;
        public static final int tvAll = R.id.tv_all;
        public static final int tvDay = R.id.tv_day;
        public static final int tvLocal = R.id.tv_local;
        public static final int tvPunchTime = R.id.tv_punch_time;
        public static final int tvRegion = R.id.tv_region;

        private ViewIds() {
        }
    }

    /**
     * Drawable ids for the launcher icon layers.
     */
    public static final class DrawableIds {
        public static final int icLauncherBackground = R.drawable.ic_launcher_background;
        public static final int icLauncherForeground = R.drawable.ic_launcher_foreground;

        private DrawableIds() {
        }
    }

    /**
     * String resource ids.
     */
    public static final class StringIds {
        public static final int appName = R.string.app_name;

        private StringIds() {
        }
    }

    /**
     * Color resource ids; the field names follow the R.color names.
     */
    public static final class ColorIds {
        public static final int black = R.color.black;
        public static final int white = R.color.white;
        public static final int purple200 = R.color.purple_200;
        public static final int purple500 = R.color.purple_500;
        public static final int purple700 = R.color.purple_700;
        public static final int teal200 = R.color.teal_200;

        private ColorIds() {
        }
    }
}
