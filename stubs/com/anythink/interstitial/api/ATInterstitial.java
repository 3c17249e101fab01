// Stand-in for the TopOn ad SDK's interstitial (see ATSDK).
package com.anythink.interstitial.api;

import android.util.Log;

public class ATInterstitial {
    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.d("ATSDK", "interstitial entryAdScenario:" + placementId + " " + scenarioId);
    }
}
