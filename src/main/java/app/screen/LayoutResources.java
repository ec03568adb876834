package app.screen;

import com.oxjh.xtdfzz.vivo.R;

/**
 * Layouts the ad glue inflates over the plug-in activity.
 */
public class LayoutResources {
    public static class LayoutLayouts {
        /** Progress overlay, root tagged host_container_progress. */
        public static final int layoutProgress = R.layout.host_progress;
        /** Toast view. */
        public static final int layoutToast = R.layout.host_toast;
        /** Banner holder, root tagged host_container_banner. */
        public static final int layoutBannerHolder = R.layout.host_banner_holder;
        /** Native holder, root tagged host_container_native. */
        public static final int layoutNativeHolder = R.layout.host_native_holder;
    }
}
