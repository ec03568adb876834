package app.model.manager;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.model.screen.AdSourceConfig;

/**
 * Finds the ad unit for a (format, slot) pair in the ad settings the app ships (ad_units.json).
 */
public final class AdServiceLocator {
    private static final AdServiceLocator INSTANCE = new AdServiceLocator();

    private final AdSourceConfig config;

    public static AdServiceLocator getInstance() {
        return INSTANCE;
    }

    private AdServiceLocator() {
        try (Reader reader = new InputStreamReader(
                AdServiceLocator.class.getResourceAsStream("/ad_units.json"), StandardCharsets.UTF_8)) {
            config = new Gson().fromJson(reader, AdSourceConfig.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public AdSourceConfig getConfig() {
        return config;
    }

    /**
     * The unit configured for the slot of the format, or null when there is none.
     */
    public AdSourceConfig.AdUnitEntry getAdUnit(String format, String slot) {
        Map<String, AdSourceConfig.AdUnitEntry> slots = config.units.get(format);
        return slots != null ? slots.get(slot) : null;
    }
}
