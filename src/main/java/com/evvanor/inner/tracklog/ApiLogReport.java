/*
 * Posts one of the player's ad actions, with the current QxUser ids, to the backend's track path.
 */
package com.evvanor.inner.tracklog;

import com.evvanor.common.api.ApiClient;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.SDKManager;
import com.evvanor.utils.ConfigJsonCatchUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Pings the backend with the player's ad actions.
 */
public class ApiLogReport {
    private static final ApiLogReport INSTANCE = new ApiLogReport();

    public static ApiLogReport getInstance() {
        return INSTANCE;
    }

    public void pingAdLog(String action) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("user_id", QxUser.getInstance().userId);
        params.put("game_id", QxUser.getInstance().game_id);
        // The config is read through SDKManager.mActivity, so the game must set it before the
        // config is first read.
        ApiClient.post(ConfigJsonCatchUtil.getApiUrl(SDKManager.mActivity) + "/track/ad_log", params);
    }
}
