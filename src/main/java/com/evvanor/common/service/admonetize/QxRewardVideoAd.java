/*
 * Abstract reward-video ad handle that callers use to load an ad, check whether it is ready and
 * show it, optionally for a given placement and scenario.
 */
package com.evvanor.common.service.admonetize;

import android.content.Context;

public abstract class QxRewardVideoAd {

    public abstract void load(Context context);

    //显示
    public abstract void show();

    public abstract void show( String placementId,String scenarioId);

    public abstract boolean isReady();
    public abstract boolean isReady(String placementId);
}
