/*
 * Holds shared static state for the screens: cached and background bitmaps, a default text, an ads
 * flag, three preference key strings, the ad and sticker endpoints, and an ad label, name and
 * count.
 */
package app.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AdConfig {
    public static Bitmap cachedBitmap;
    public static String defaultText = "";
    public static boolean adsEnabled;
    /**
     * These key names are mutable statics, so reassigning one changes the key for every later read
     * or write that goes through the field.
     */
    public static String nameBackKey = "NAME_BACK";
    public static String textColorKey = "TEXT_COLOR";
    public static String textFontKey = "TEXT_FONT";
    public static Bitmap backgroundBitmap;

    /**
     * Ad server endpoints for click reporting and in-house ads, and the online sticker list.
     */
    public static String addClickUrl = "https://adserver.example/add-click";
    public static String inHouseAdsUrl = "https://adserver.example/in-house-ads";
    public static String stickerListUrl = "https://apps.example/application/ultravideo/autocut/onlinesticker.json";

    public static String unusedUrl = null;
    public static String adLabel;
    public static String adName;
    public static int adCount;

    static {
        new ArrayList<>();
    }
}
