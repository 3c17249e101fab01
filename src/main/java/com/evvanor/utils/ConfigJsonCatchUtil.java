/*
 * Serves SDK settings from the config.json asset, one getter per key. Each getter goes through
 * getConfig, which parses the file on first use and caches it in sConfig under the class lock. A
 * missing key gives an empty string or false through optString and optBoolean.
 */
package com.evvanor.utils;

import android.content.Context;

import com.evvanor.utils.futils.LoggerUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The SDK config, read once from the {@link #CONFIG_FILE} asset and kept.
 */
public class ConfigJsonCatchUtil {
    public static final String CONFIG_FILE = "config.json";
    /**
     * Null until the first successful read.
     */
    private static JSONObject sConfig;

    private static synchronized JSONObject getConfig(Context context) {
        if (sConfig == null) {
            // The Context is used only for this first read; once the config is cached, any Context
            // works, even null.
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                sConfig = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                LoggerUtil.d("config " + CONFIG_FILE + " unreadable: " + e);
                // The empty fallback is not cached, so every later call reads the file again and
                // logs again.
                return new JSONObject();
            }
        }
        return sConfig;
    }

    public static String getTopOnAppId(Context context) {
        return getConfig(context).optString("topon_app_id");
    }

    public static String getTopOnAppKey(Context context) {
        return getConfig(context).optString("topon_app_key");
    }

    public static String getTopOnGdtAppId(Context context) {
        return getConfig(context).optString("topon_gdt_app_id");
    }

    public static boolean getAllNetLogEnable(Context context) {
        return getConfig(context).optBoolean("all_net_log_enable");
    }

    public static String getRewardedVideoId(Context context) {
        return getConfig(context).optString("rewarded_video_id");
    }

    public static boolean getGravityEngineEnable(Context context) {
        return getConfig(context).optBoolean("gravity_engine_enable");
    }

    public static String getApiUrl(Context context) {
        return getConfig(context).optString("api_url");
    }

    public static String getGravityEngineUrl(Context context) {
        return getConfig(context).optString("gravity_engine_url");
    }
}
