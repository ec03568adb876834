/*
 * Holds string keys that name ad containers. Each value matches the game package's constant of the
 * same name, so a container keyed from either package is addressed by the same string. Nothing
 * checks these values: a typo would quietly point a show or hide call at a different container.
 */
package com.tencent.shadow.wrapper.lifecycle.plain;

/**
 * Same container keys as the game package, without the main-page native and banner keys. A show and
 * its matching hide must use the same key.
 */
public class NativeAdConst {
    /**
     * Each value is its constant's name in lower case. For example,
     * PLUGIN_CONTAINER_NATIVE_MAIN_AIR becomes plugin_container_native_main_air. Keeping that
     * pattern lets a key seen at run time be traced back to its constant.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_AIR = "plugin_container_native_main_air";
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_AQI = "plugin_container_native_main_aqi";
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_HOURLY = "plugin_container_native_main_hourly";
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_CURRENT = "plugin_container_native_main_current";
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_PRECIPITATION = "plugin_container_native_main_precipitation";
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_DAILY = "plugin_container_native_main_daily";
    public static final String PLUGIN_CONTAINER_NATIVE_DAILY = "plugin_container_native_daily";
    public static final String PLUGIN_CONTAINER_NATIVE_HOURLY = "plugin_container_native_hourly";
    public static final String PLUGIN_CONTAINER_NATIVE_CURRENT = "plugin_container_native_current";
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_WIND = "plugin_container_native_main_wind";
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_RADAR = "plugin_container_native_main_radar";
    /**
     * The daily header gets its own key, separate from the main daily key, so the two can be shown
     * and hidden independently.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_DAILY_HEADER = "plugin_container_native_main_daily_header";


    /**
     * Numbered keys are separate containers and must keep distinct values.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_TREND_1 = "plugin_container_native_trend_1";
    /**
     * Containers are matched by string, so two constants with equal values would share one
     * container. Copying a line when adding a number is the easy way to cause that.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_TREND_2 = "plugin_container_native_trend_2";
    public static final String PLUGIN_CONTAINER_NATIVE_TREND_3 = "plugin_container_native_trend_3";
    public static final String PLUGIN_CONTAINER_NATIVE_TREND_4 = "plugin_container_native_trend_4";


    /**
     * A single unnumbered key, kept apart from the numbered trend and switch groups.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_MANAGE = "plugin_container_native_manage";

    /**
     * Three switch slots, numbered 1 to 3. The same one-value-per-container rule applies as for
     * the trend keys.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_SWITCH_1 = "plugin_container_native_switch_1";
    public static final String PLUGIN_CONTAINER_NATIVE_SWITCH_2 = "plugin_container_native_switch_2";
    public static final String PLUGIN_CONTAINER_NATIVE_SWITCH_3 = "plugin_container_native_switch_3";
}
