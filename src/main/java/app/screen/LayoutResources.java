package app.screen;

import com.oxjh.xtdfzz.vivo.R;

/**
 * Layouts the ad glue inflates over the plug-in activity.
 */
public class LayoutResources {
    public static class LayoutLayouts {
        /** Progress overlay, root tagged host_container_progress. */
        public static final int layoutHeader = R.layout.host_progress;
        /** Toast view. */
        public static final int layoutFooter = R.layout.host_toast;
        /** Banner holder, root tagged host_container_banner. */
        public static final int layoutDialog = R.layout.host_banner_holder;
        /** Native holder, root tagged host_container_native. */
        public static final int layoutItem = R.layout.host_native_holder;
    }
}
