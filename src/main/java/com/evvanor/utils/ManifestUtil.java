/*
 * Reads application meta-data entries from the app's manifest as strings.
 */
package com.evvanor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evvanor.utils.futils.LoggerUtil;

/**
 * Reads the application meta-data of the app's manifest.
 */
public class ManifestUtil {
    public static final String META_GAME_ID = "EVVANOR_GAME_ID";

    public static String getGameId(Context context) {
        return getMetaData(context, META_GAME_ID);
    }

    /**
     * Returns null when the package, the meta-data bundle or the key is missing. Other values
     * become text through toString, so an integer entry 1001 gives "1001".
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            LoggerUtil.d("no meta-data " + key + ": " + e);
            return null;
        }
    }
}
