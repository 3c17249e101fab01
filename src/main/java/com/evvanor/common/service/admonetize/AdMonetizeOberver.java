/*
 * The contract an ad monetization adapter fulfils: initSDK starts the ad SDK, then each Create
 * method builds one ad format for an Activity and reports through its listener.
 */
package com.evvanor.common.service.admonetize;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * What an ad monetization adapter offers the game.
 */
public interface AdMonetizeOberver {
    void initSDK(Context context);

    void initAcSDK(Context context);

    /**
     * The TopOn adapter returns null here before initSDK has run.
     */
    QxRewardVideoAd CreateRewardVideoAd(Activity activity, QxAdInfo rewardVideoInfo, QxAdRewardVideoListener qxAdListener);

    QxSplashAd CreateSplashAd(Activity activity, FrameLayout container, QxSplashExListener splashListener);

    QxBannerView CreateBannerAd(Activity activity, QxAdInfo adBannerInfo, QxBannerStyle bannerStyle, FrameLayout container, QxAdListener qxAdListener);

    QxInterstitialAd CreateInterstitialAd(Activity activity, QxAdInfo adInsertInfo, QxAdListener qxAdListener);
}
