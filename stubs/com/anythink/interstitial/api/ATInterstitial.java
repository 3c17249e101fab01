// Stand-in for the TopOn ad SDK's interstitial (see ATSDK).
package com.anythink.interstitial.api;

public class ATInterstitial {
    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}
