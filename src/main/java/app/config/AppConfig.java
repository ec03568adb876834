package app.config;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.model.manager.AdServiceLocator;

/**
 * The app's channel and slot choices from the shipped ad settings, and the screen orientation.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private AppConfig() {
    }

    /** True when the primary channel's units serve, false for the backup ones. */
    public boolean isPrimaryChannel() {
        return AdServiceLocator.getInstance().getConfig().primaryChannel;
    }

    /** True when the alternate slot is chosen. */
    public boolean isAltSlot() {
        return AdServiceLocator.getInstance().getConfig().altSlot;
    }

    public boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
