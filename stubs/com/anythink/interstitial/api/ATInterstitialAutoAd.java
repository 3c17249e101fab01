// Stand-in for the TopOn ad SDK's auto-loading interstitial (see ATSDK): init loads each
// placement, show of a loaded one plays it through the listener in a real ad's order.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

public class ATInterstitialAutoAd {
    private static final Set<String> sLoaded = new HashSet<>();

    /**
     * Loads finish at once inside this call, unlike the TopOn SDK, which loads over the network
     * and calls back later.
     */
    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        for (String placementId : placementIds) {
            AdError error = ATSDK.loadError(placementId);
            if (error != null) {
                listener.onInterstitialAutoLoadFail(placementId, error);
            } else {
                sLoaded.add(placementId);
                listener.onInterstitialAutoLoaded(placementId);
            }
        }
    }

    public static boolean isAdReady(String placementId) {
        return sLoaded.contains(placementId);
    }

    public static void show(Activity activity, String placementId, String scenarioId, ATInterstitialAutoEventListener listener) {
        if (!isAdReady(placementId)) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, scenarioId, "Interstitial");
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
        listener.onInterstitialAdClose(info);
    }
}
