// Stand-in for the TopOn ad SDK's interstitial show listener (see ATSDK).
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATInterstitialAutoEventListener {
    void onInterstitialAdShow(ATAdInfo entity);

    void onInterstitialAdVideoStart(ATAdInfo entity);

    void onInterstitialAdVideoEnd(ATAdInfo entity);

    void onInterstitialAdVideoError(AdError adError);

    void onInterstitialAdClose(ATAdInfo entity);

    void onInterstitialAdClicked(ATAdInfo entity);
}
