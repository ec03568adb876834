package app.model.screen;

import java.util.Map;

/**
 * The ad settings shipped with the app (ad_units.json): the vivo media id, the channel and slot
 * choices, and the ad units by format and then slot.
 */
public class AdSourceConfig {
    public String mediaId;
    public boolean primaryChannel;
    public boolean altSlot;
    public Map<String, Map<String, AdUnitEntry>> units;

    public static class AdUnitEntry {
        public String unitId;
    }
}
