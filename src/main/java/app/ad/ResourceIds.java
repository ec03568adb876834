package app.ad;

/**
 * 资源
 * 本类中存储的都是 R 类中的引用类型的常量
 */
public final class ResourceIds {
    /**
     * Static holder only, never instantiated.
     */
    private ResourceIds() {
    }

    /**
     * Each constant reads an R field. Renaming or removing the referenced resource breaks
     * compilation here, even if nothing else uses the constant.
     */
    public static final class ViewIds {
        public static final int viewFirst = R.id.btn_reverse_layout_default;
        public static final int viewSecond = R.id.btn_gravity_center;
        public static final int viewThird = R.id.btn_orientation_bottom;
        public static final int viewFourth = R.id.btn_orientation_top;
        public static final int viewFifth = R.id.btn_orientation_left;
        public static final int viewSixth = R.id.btn_orientation_right;
        public static final int viewSeventh = R.id.btn_gravity_start;
        public static final int viewEighth = R.id.btn_gravity_end;
        public static final int viewNinth = R.id.btn_layout_straight;
        public static final int viewTenth = R.id.btn_orientation_auto;
        public static final int viewEleventh = R.id.tv_all;
        public static final int viewTwelfth = R.id.tv_day;
        public static final int viewThirteenth = R.id.tv_local;
        public static final int viewFourteenth = R.id.tv_punch_time;
        public static final int viewFifteenth = R.id.tv_region;

        private ViewIds() {
        }
    }

    public static final class DrawableIds {
        public static final int drawableFirst = R.drawable.ic_launcher_background;
        public static final int drawableSecond = R.drawable.ic_launcher_foreground;

        private DrawableIds() {
        }
    }

    public static final class StringIds {
        public static final int stringFirst = R.string.app_name;

        private StringIds() {
        }
    }

    public static final class ColorIds {
        public static final int colorFirst = R.color.black;
        public static final int colorSecond = R.color.white;
        public static final int colorThird = R.color.purple_200;
        public static final int colorFourth = R.color.purple_500;
        public static final int colorFifth = R.color.purple_700;
        public static final int colorSixth = R.color.teal_200;

        private ColorIds() {
        }
    }
}
