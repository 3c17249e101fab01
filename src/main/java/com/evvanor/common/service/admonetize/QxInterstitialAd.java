/*
 * One interstitial handle; placement ids are passed per call, so one handle serves several.
 */
package com.evvanor.common.service.admonetize;

public abstract class QxInterstitialAd {

    public abstract void load();

    public abstract void show(String placementId, String scenarioId);

    public abstract boolean isReady(String placementId);
}
