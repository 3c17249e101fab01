// Stand-in for the TopOn ad SDK (no registry serves it): the members the adapter calls, with no
// ad network behind them. It remembers that init ran and logs what it is given.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean sInited = false;

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey, ATNetworkConfig networkConfig) {
        sInited = true;
        Log.d(TAG, "init appId=" + appId + " appKey=" + appKey + " networks=" + networkConfig.getInitConfigList().size());
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        Log.d(TAG, "initCustomMap:" + customMap);
    }

    public static void setATPrivacyConfig(ATPrivacyConfig config) {
        Log.d(TAG, "setATPrivacyConfig imei=" + config.getDevImei() + " oaid=" + config.getDevOaid() + " gaid=" + config.getDevGaid());
    }

    /** The error an auto ad's load of this placement gets, or null when it loads. */
    public static AdError loadError(String placementId) {
        if (!sInited) {
            return new AdError("2001", "SDK not initialized");
        }
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("2002", "placement id is empty");
        }
        return null;
    }
}
