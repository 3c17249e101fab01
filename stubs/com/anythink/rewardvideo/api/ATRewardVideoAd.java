// Stand-in for the TopOn ad SDK's reward video (see ATSDK).
package com.anythink.rewardvideo.api;

import android.util.Log;

public class ATRewardVideoAd {
    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.d("ATSDK", "reward video entryAdScenario:" + placementId + " " + scenarioId);
    }
}
