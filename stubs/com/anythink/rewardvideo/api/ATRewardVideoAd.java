// Stand-in for the TopOn ad SDK's reward video (see ATSDK).
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}
