// Stand-in for the TopOn ad SDK's auto-loading reward video (see ATSDK): init loads each
// placement, show of a loaded one plays it through the listener in a real ad's order.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Records each placement whose ATSDK.loadError is null in a static set; show plays a recorded one
 * by firing start, reward, end and close in turn, else reports a 4001 failure.
 */
public class ATRewardVideoAutoAd {
    private static final Set<String> sLoaded = new HashSet<>();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String placementId : placementIds) {
            AdError error = ATSDK.loadError(placementId);
            if (error != null) {
                listener.onRewardVideoAutoLoadFail(placementId, error);
            } else {
                sLoaded.add(placementId);
                listener.onRewardVideoAutoLoaded(placementId);
            }
        }
    }

    public static boolean isAdReady(String placementId) {
        return sLoaded.contains(placementId);
    }

    public static void show(Activity activity, String placementId, String scenarioId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = new ATAdInfo(placementId, scenarioId, "RewardedVideo");
        if (!isAdReady(placementId)) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad ready for " + placementId), info);
            return;
        }
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
