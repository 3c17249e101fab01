/*
 * Sends one JSON POST per ad show to Gravity Engine through ApiClient's shared queue.
 */
package com.evvanor.inner.gravityEngineReport;

import android.content.Context;

import com.evvanor.common.api.ApiClient;
import com.evvanor.utils.ConfigJsonCatchUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports ad shows to Gravity Engine at the config's gravity_engine_url.
 */
public class GravityEngineManager {
    private static GravityEngineManager sInstance;
    private final String mUrl;

    private GravityEngineManager(Context context) {
        // The url is read once, when the singleton is made, so later config changes are not seen.
        mUrl = ConfigJsonCatchUtil.getGravityEngineUrl(context);
    }

    /**
     * Only the first caller's Context is used.
     */
    public static synchronized GravityEngineManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GravityEngineManager(context);
        }
        return sInstance;
    }

    public void reportAd(int type, String union, String placementId, int firmId, int ecpm) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("union", union);
        params.put("placement_id", placementId);
        params.put("firm_id", firmId);
        params.put("ecpm", ecpm);
        // An empty gravity_engine_url makes the post fail, which ApiClient only logs.
        ApiClient.post(mUrl, params);
    }
}
