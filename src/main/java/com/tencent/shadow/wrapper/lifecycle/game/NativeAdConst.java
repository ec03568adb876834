/*
 * Holds string keys that name the plugin ad containers. The show and hide methods of the activity
 * wrapper take these keys. PluginActivityBloc uses the main-page native key and the main-page
 * banner key as pairs: the hide call has to pass the same key as the matching show call, or it
 * addresses a different container. The keys are fixed literals with no structure beyond their
 * text. Adding a container means adding a key here and using that constant at both the show call
 * and the hide call.
 */
package com.tencent.shadow.wrapper.lifecycle.game;

public class NativeAdConst {
    /**
     * These are the two keys PluginActivityBloc passes for the main native slot and the main
     * banner slot.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_PAGE = "plugin_container_native_main_page";
    public static final String PLUGIN_CONTAINER_BANNER_MAIN_PAGE = "plugin_container_banner_main_page";
    
    /**
     * Per-section native keys for the main screen. Each value equals its constant's name written
     * in lower case.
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
    public static final String PLUGIN_CONTAINER_NATIVE_MAIN_DAILY_HEADER = "plugin_container_native_main_daily_header";


    /**
     * Numbered trend keys. The suffix number is part of the literal key, so renumbering changes
     * which container is addressed.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_TREND_1 = "plugin_container_native_trend_1";
    public static final String PLUGIN_CONTAINER_NATIVE_TREND_2 = "plugin_container_native_trend_2";
    public static final String PLUGIN_CONTAINER_NATIVE_TREND_3 = "plugin_container_native_trend_3";
    public static final String PLUGIN_CONTAINER_NATIVE_TREND_4 = "plugin_container_native_trend_4";


    public static final String PLUGIN_CONTAINER_NATIVE_MANAGE = "plugin_container_native_manage";

    /**
     * Numbered switch keys. As with the trend keys, each number is part of the literal key string.
     */
    public static final String PLUGIN_CONTAINER_NATIVE_SWITCH_1 = "plugin_container_native_switch_1";
    public static final String PLUGIN_CONTAINER_NATIVE_SWITCH_2 = "plugin_container_native_switch_2";
    public static final String PLUGIN_CONTAINER_NATIVE_SWITCH_3 = "plugin_container_native_switch_3";
}
