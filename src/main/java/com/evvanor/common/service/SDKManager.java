package com.evvanor.common.service;

import android.app.Activity;

import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.service.admonetize.QxRewardVideoAd;
import com.evvanor.utils.ManifestUtil;

/**
 * The SDK's shared state. The game sets {@link #mActivity} to its current Activity and
 * {@link #mQxRoleData} once a role is chosen.
 */
public class SDKManager {
    public static final String META_CHANNEL = "EVVANOR_CHANNEL";
    public static Activity mActivity;
    private static final SDKManager INSTANCE = new SDKManager();
    public QxRewardVideoAd mRewardVideoAd;
    public QxRoleData mQxRoleData;

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    //渠道, from the app's manifest meta-data
    public String getPlatformName() {
        return ManifestUtil.getMetaData(mActivity, META_CHANNEL);
    }
}
