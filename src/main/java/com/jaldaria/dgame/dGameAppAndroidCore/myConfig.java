package com.jaldaria.dgame.dGameAppAndroidCore;

/**
 * The ad settings, empty until myPlayableAll.InitConfig reads them; an empty id turns its ad off.
 */
public class myConfig {
    /**
     * These fields are static, so they outlive the activity, and a later InitConfig keeps any key
     * it does not set.
     */
    public static String MI_APP_ID = "";
    public static String MI_APP_KEY = "";
    public static String MI_REWARDED_ID = "";
    public static String MI_BANNER_ADID = "";
    public static String MI_FULLSCREEN_ADID = "";
    public static String MI_INTERSTITIAL_ADID = "";
    public static String MI_NATIVE_ADID = "";
}
