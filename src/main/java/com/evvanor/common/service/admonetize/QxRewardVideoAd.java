package com.evvanor.common.service.admonetize;

import android.content.Context;

public abstract class QxRewardVideoAd {

    public abstract void load(Context context);

    //显示
    public abstract void show();

    public abstract void show( String placementId,String scenarioId);

    public abstract boolean isReady();
    /**
     * The TopOn version passes this argument to the SDK as the ad id to check.
     */
    public abstract boolean isReady(String scenarioId);
}
