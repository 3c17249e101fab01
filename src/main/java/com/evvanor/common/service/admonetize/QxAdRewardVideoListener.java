/*
 * Adds the rewarded video's close to the failure callback.
 */
package com.evvanor.common.service.admonetize;

public interface QxAdRewardVideoListener extends QxAdListener {
    //isComplete: 是否看完并获得奖励
    void onAdClosed(boolean isComplete);
}
