// Stand-in for Tencent Shadow's PluginManifest: what a plug-in declares (its Application class
// and components), as the plug-in's generated manifest class gives it.
package com.tencent.shadow.core.runtime;

public interface PluginManifest {
    ActivityInfo[] getActivities();

    ServiceInfo[] getServices();

    ReceiverInfo[] getReceivers();

    ProviderInfo[] getProviders();

    String getAppComponentFactory();

    String getApplicationClassName();

    String getApplicationPackageName();

    int getApplicationTheme();

    class ActivityInfo {
        public final String className;
        public final int theme;
        public final int configChanges;
        public final int softInputMode;
        public final int screenOrientation;

        public ActivityInfo(String className, int theme, int configChanges, int softInputMode, int screenOrientation) {
            this.className = className;
            this.theme = theme;
            this.configChanges = configChanges;
            this.softInputMode = softInputMode;
            this.screenOrientation = screenOrientation;
        }
    }

    /**
     * Empty in this stub; Shadow's own ServiceInfo carries the service's class name.
     */
    class ServiceInfo {
    }

    /**
     * Empty in this stub as well; Shadow's own ReceiverInfo carries the receiver's class name.
     */
    class ReceiverInfo {
    }

    class ProviderInfo {
        public final String className;
        public final String authorities;
        public final boolean grantUriPermissions;

        public ProviderInfo(String className, String authorities, boolean grantUriPermissions) {
            this.className = className;
            this.authorities = authorities;
            this.grantUriPermissions = grantUriPermissions;
        }
    }
}
