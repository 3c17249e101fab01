/*
 * Adapts the TopOn ad SDK (ATSDK) to the AdMonetizeOberver contract. initSDK configures and starts
 * the SDK once per process, using ids read from ConfigJsonCatchUtil. The create methods wrap
 * TopOn's auto-loading reward-video and interstitial APIs in QxRewardVideoAd and QxInterstitialAd
 * objects. Each reported lifecycle event goes to the backend through
 * ApiClient.apiAdMonetizeLogRequest with an event name and a map built by getPlatformData or
 * getErrorData, and failures and closes are passed on to the caller's listener.
 * CreateRewardVideoAd returns null until initSDK has completed, and it caches its wrapper in
 * SDKManager so later calls share it; splash and banner creation always return null.
 */
package com.evvanor.common.service.admonetize.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATInitConfig;
import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATPrivacyConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.anythink.network.gdt.GDTATInitConfig;
import com.anythink.network.toutiao.TTATInitManager;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.evvanor.common.api.ApiClient;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.SDKManager;
import com.evvanor.common.service.admonetize.AdMonetizeOberver;
import com.evvanor.common.service.admonetize.InnerAdInfo;
import com.evvanor.common.service.admonetize.QxAdInfo;
import com.evvanor.common.service.admonetize.QxAdListener;
import com.evvanor.common.service.admonetize.QxAdRewardVideoListener;
import com.evvanor.common.service.admonetize.QxBannerStyle;
import com.evvanor.common.service.admonetize.QxBannerView;
import com.evvanor.common.service.admonetize.QxInterstitialAd;
import com.evvanor.common.service.admonetize.QxRewardVideoAd;
import com.evvanor.common.service.admonetize.QxSplashAd;
import com.evvanor.common.service.admonetize.QxSplashExListener;
import com.evvanor.inner.gravityEngineReport.GravityEngineManager;
import com.evvanor.inner.tracklog.ApiLogReport;
import com.evvanor.utils.ConfigJsonCatchUtil;
import com.evvanor.utils.ManifestUtil;
import com.evvanor.utils.device.DeviceUtils;
import com.evvanor.utils.device.OaidUtil;
import com.evvanor.utils.futils.LoggerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ToponAutoApi implements AdMonetizeOberver {
    /**
     * Set only after ATSDK.init has been called, and never reset. It stays false when no TopOn app
     * id is configured, which makes CreateRewardVideoAd return null. Because it is static, it
     * applies to every instance of this class.
     */
    public static boolean isInitialized = false;
    /**
     * Holds the context from the last initSDK call that passed the initialized check.
     */
    private static Context mContext;

    @Override
    public void initSDK(final Context context) {
        // Skips all setup once initialization has completed, so ATSDK.init runs at most once per
        // process.
        if (isInitialized) {
            return;
        }
        mContext = context;
        // Without a TopOn app id the method returns before any SDK setup and leaves isInitialized
        // false, so each later call checks the config again.
        if (TextUtils.isEmpty(ConfigJsonCatchUtil.getTopOnAppId(context))){
            //没有填写，不需要初始化
            LoggerUtil.d("无广告变现模块");
            return ;
        }
        //关闭穿山甲直接下载功能
        TTATInitManager.getInstance().setIsOpenDirectDownload(false);
        //显示dialog
        GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int buttonType) {

            }
        });
        // Network debug logging follows a config flag, and the integration check is given the
        // application context rather than the passed one.
        ATSDK.setNetworkLogDebug(ConfigJsonCatchUtil.getAllNetLogEnable(context));
        ATSDK.integrationChecking(context.getApplicationContext());
        // Only the GDT network receives an explicit init config, built from its own app id in
        // config.
        List<ATInitConfig> atInitConfigList = new ArrayList<>();
        ATInitConfig gdtInitConfig = new GDTATInitConfig(ConfigJsonCatchUtil.getTopOnGdtAppId(context));
        atInitConfigList.add(gdtInitConfig);
        ATNetworkConfig.Builder networkConfigBuilder = new ATNetworkConfig.Builder();
        // 设置广点通初始化数据
        networkConfigBuilder.withInitConfigList(atInitConfigList);
        // 构建ATNetworkConfig并传入init方法
        ATNetworkConfig atNetworkConfig = networkConfigBuilder.build();
        // Turns personalized ads on (status 1) before ATSDK.init is called.
        ATSDK.setPersonalizedAdStatus(1);
        ATSDK.init(context, ConfigJsonCatchUtil.getTopOnAppId(context), ConfigJsonCatchUtil.getTopOnAppKey(context), atNetworkConfig);
        isInitialized = true;
    }
    /**
     * Builds one JSON object with user id, game id, channel and utma, adding server and role ids
     * only when role data exists. Its string form is handed to ATSDK.initCustomMap under the
     * single key "user_id". On a JSONException the trace is printed and the fields already added
     * are still sent. Only the reward-video wrapper's load calls this method.
     */
    private void setAdPlayerInfo(Context context) {
        Map<String, Object> customMap = new HashMap<>();
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", QxUser.getInstance().userId);
            params.put("game_id", QxUser.getInstance().game_id);
            params.put("channel", SDKManager.getInstance().getPlatformName());
            params.put("utma", DeviceUtils.getUtma(context));
            if (SDKManager.getInstance().mQxRoleData != null) {
                params.put("server_id", SDKManager.getInstance().mQxRoleData.getServceId());
                params.put("role_id", SDKManager.getInstance().mQxRoleData.getRoleId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        customMap.put("user_id", params.toString());
        ATSDK.initCustomMap(customMap);
    }
    @Override
    public void initAcSDK(final Context context) {
        initSDK(context);
        ATSDK.setATPrivacyConfig(new ATPrivacyConfig() {
            @Override
            public String getDevImei() {
                return DeviceUtils.getUtma(context);

            }

            @Override
            public String getDevOaid() {
                return OaidUtil.getInstance().getOaid();
            }

            @Override
            public String getDevGaid() {
                return null;
            }
        });
    }
    /**
     * Event names passed to apiAdMonetizeLogRequest to mark close, show and error reports.
     */
    public static String EVENT_CLOSE = "close";
    public static String EVENT_SHOW = "show";
    public static String EVENT_ERROR = "error";
    @Override
    public QxRewardVideoAd CreateRewardVideoAd(final Activity activity, QxAdInfo rewardVideoInfo, final QxAdRewardVideoListener qxAdListener) {
        if (!isInitialized) {
            LoggerUtil.d("SDK先初始化，再执行广告位创建");
            return null;
        }
        // The wrapper and its callbacks share this object, and they overwrite its display_type_id
        // in show, isReady and the load-failure callback. Each report therefore carries the
        // placement that was touched last.
        final InnerAdInfo innerAdInfo = new InnerAdInfo(rewardVideoInfo);
        innerAdInfo.display_type = "incentive_video";
        innerAdInfo.platform_app_id =  ManifestUtil.getGameId(activity);
        // Later calls skip this block, so the ad info and listener passed on the first successful
        // call stay bound to the shared wrapper.
        if (SDKManager.getInstance().mRewardVideoAd == null) {
            // Fills in defaults. With no id and no id array, the id comes from config and the
            // array becomes that single id. A supplied array is left unchanged even if it omits
            // the id.
            if (innerAdInfo.display_type_id == null) {
                innerAdInfo.display_type_id = ConfigJsonCatchUtil.getRewardedVideoId(activity);
            }
            if (innerAdInfo.display_type_ids==null){
                innerAdInfo.display_type_ids = new String[]{innerAdInfo.display_type_id};
            }
            // Starts auto-loading for every placement in the array. A load failure for any
            // placement is logged as an error and reported through onAdFailed.
            ATRewardVideoAutoAd.init(activity, innerAdInfo.display_type_ids, new ATRewardVideoAutoLoadListener() {
                @Override
                public void onRewardVideoAutoLoaded(String s) {
                    LoggerUtil.d("onRewardVideoAutoLoaded:" + s);
                }
                @Override
                public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
                    LoggerUtil.d("onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // Records the failing placement so that the error log names it.
                    innerAdInfo.display_type_id = placementId;
                    ApiClient.getInstance(SDKManager.mActivity).apiAdMonetizeLogRequest(innerAdInfo, EVENT_ERROR,false, getErrorData(adError));
                    qxAdListener.onAdFailed(adError.getCode(), adError.getFullErrorInfo());
                }
            });
            SDKManager.getInstance().mRewardVideoAd = new QxRewardVideoAd() {
                // Reset at the start of each platformShow, set by onReward, and read on close to
                // decide whether the reward was earned.
                boolean isComplete = false;  //关闭广告是否完成
                @Override
                public void load(Context context) {
                    // Only refreshes the custom user map, because TopOn loads the ads
                    // automatically.
                    setAdPlayerInfo(context);
                }
                @Override
                public void show() {
                    // Always uses the configured placement with an empty scenario, and overwrites
                    // display_type_id in the process.
                    innerAdInfo.display_type_id = ConfigJsonCatchUtil.getRewardedVideoId(SDKManager.mActivity);
                    platformShow(innerAdInfo.display_type_id, "");
                }
                @Override
                public void show(String placementId,String scenarioId) {
                    platformShow(placementId,scenarioId);
                }
                public boolean isReady() {
                    // Checks only the configured placement, and also overwrites display_type_id as
                    // a side effect.
                    innerAdInfo.display_type_id = ConfigJsonCatchUtil.getRewardedVideoId(SDKManager.mActivity);
                    return ATRewardVideoAutoAd.isAdReady(innerAdInfo.display_type_id);
                }
                public boolean isReady(String placementId) {
                    return ATRewardVideoAutoAd.isAdReady(placementId);
                }
                // Records the placement for logging, enters the ad scenario before showing, and
                // clears isComplete so that a reward from an earlier show does not carry over.
                public void platformShow(String placementId,String scenarioId) {
                    innerAdInfo.display_type_id = placementId;
                    ATRewardVideoAd.entryAdScenario(innerAdInfo.display_type_id, scenarioId);
                    isComplete = false;
                    // Each call passes a new listener, so startTime and the callbacks belong to
                    // that single show.
                    ATRewardVideoAutoAd.show(SDKManager.mActivity, innerAdInfo.display_type_id, scenarioId, new ATRewardVideoAutoEventListener() {
                        @Override
                        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                            LoggerUtil.d("onRewardedVideoAdPlayStart:" + entity.toString());
                            LoggerUtil.d("onRewardedVideoAdPlayStart:" + entity.getNetworkPlacementId());
                            LoggerUtil.d("onRewardedVideoAdPlayStart:" + entity.getNetworkFirmId());
                            LoggerUtil.d("onRewardedVideoAdPlayStart:" + entity.getEcpm());
                            // On play start it pings ad_play, logs a show event with the platform
                            // data, optionally reports to GravityEngine, and starts the duration
                            // timer.
                            ApiLogReport.getInstance().pingAdLog("ad_play");
                            ApiClient.getInstance(SDKManager.mActivity).apiAdMonetizeLogRequest(innerAdInfo, EVENT_SHOW,false, getPlatformData(entity));
                            if (ConfigJsonCatchUtil.getGravityEngineEnable(SDKManager.mActivity)) {
                                // The ecpm is cast to int, which truncates it; for example, 12.9
                                // becomes 12.
                                GravityEngineManager.getInstance(SDKManager.mActivity).reportAd(1,"topon",entity.getNetworkPlacementId(),entity.getNetworkFirmId(),(int)entity.getEcpm());
                            }
                            startTime = System.currentTimeMillis();
                        }

                        @Override
                        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                            ApiLogReport.getInstance().pingAdLog("ad_play_finished");
                            // Play duration in whole seconds since play start. For example, 15,800
                            // ms elapsed gives 15800 / 1000 = 15.
                            innerAdInfo.play_duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
                        }

                        @Override
                        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                            LoggerUtil.d("onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                            ApiLogReport.getInstance().pingAdLog("ad_play_interrupted");
                            // A playback failure is logged as an error and passed to the caller
                            // through onAdFailed.
                            ApiClient.getInstance(SDKManager.mActivity).apiAdMonetizeLogRequest(innerAdInfo, EVENT_ERROR,false, getErrorData(adError));
                            qxAdListener.onAdFailed(adError.getCode(), adError.getFullErrorInfo());
                        }
                        @Override
                        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

                        }

                        @Override
                        public void onRewardedVideoAdClosed(ATAdInfo entity) {
                            LoggerUtil.d("onRewardedVideoAdClosed:" + entity.toString());
                            // If onReward fired, the close is logged with the completion flag set
                            // to true. Otherwise the show counts as interrupted and is logged with
                            // false. In both cases the listener receives isComplete.
                            if (isComplete) {
                                ApiClient.getInstance(SDKManager.mActivity).apiAdMonetizeLogRequest(innerAdInfo,EVENT_CLOSE, true, getPlatformData(entity));
                            } else {
                                ApiLogReport.getInstance().pingAdLog("ad_play_interrupted");
                                ApiClient.getInstance(SDKManager.mActivity).apiAdMonetizeLogRequest(innerAdInfo, EVENT_CLOSE,false, getPlatformData(entity));
                            }
                            qxAdListener.onAdClosed(isComplete);
                        }



                        @Override
                        public void onReward(ATAdInfo entity) {
                            // Marks the reward as earned; the close callback reads this flag
                            // afterward.
                            isComplete = true;
                        }
                        // Start time of this show in milliseconds, set on play start and used on
                        // play end.
                        private long startTime;
                    });
                }
            };
        }
        return SDKManager.getInstance().mRewardVideoAd;
    }


    /**
     * This adapter provides no splash ads, so callers always get null.
     */
    @Override
    public QxSplashAd CreateSplashAd(Activity activity, FrameLayout container, QxSplashExListener splashListener) {
        return null;
    }

    /**
     * This adapter provides no banner ads, so callers always get null.
     */
    @Override
    public QxBannerView CreateBannerAd(Activity activity, QxAdInfo adBannerInfo, QxBannerStyle bannerStyle, FrameLayout container, QxAdListener qxAdListener) {
        return null;
    }

    /**
     * Unlike the reward video, this path has no initialization check and no cache. Each call
     * starts auto-loading for display_type_ids exactly as supplied, with no fallback to config,
     * and replaces qxInterstitialAd.
     */
    @Override
    public QxInterstitialAd CreateInterstitialAd(final Activity activity, QxAdInfo adInsertInfo, final QxAdListener qxAdListener) {
        final InnerAdInfo innerAdInfo = new InnerAdInfo(adInsertInfo);
        innerAdInfo.display_type = "interstitial";
        // A load failure for any placement is logged as an error and reported to the listener
        // through onAdFailed.
        ATInterstitialAutoAd.init(activity, innerAdInfo.display_type_ids, new ATInterstitialAutoLoadListener() {
            @Override
            public void onInterstitialAutoLoaded(String placementId) {
                LoggerUtil.d("onInterstitialAutoLoaded:" + placementId);
            }

            @Override
            public void onInterstitialAutoLoadFail(String placementId, AdError adError) {
                LoggerUtil.d("onInterstitialAutoLoadFail:" + placementId);
                ApiClient.getInstance(activity).apiAdMonetizeLogRequest(innerAdInfo, EVENT_ERROR,false, getErrorData(adError));
                qxAdListener.onAdFailed(adError.getCode(), adError.getFullErrorInfo());
            }
        });
        qxInterstitialAd = new QxInterstitialAd() {

            // Empty because TopOn loads interstitials automatically after init.
            @Override
            public void load() {
            }

            @Override
            public void show(String placementId,String scenarioId) {
                // Enters the scenario first. If no ad is ready for the placement, nothing is shown
                // and the listener gets no callback.
                ATInterstitial.entryAdScenario(placementId, scenarioId);
                if (ATInterstitialAutoAd.isAdReady(placementId)) {
                    ATInterstitialAutoAd.show(activity, placementId, scenarioId, new ATInterstitialAutoEventListener() {


                        @Override
                        public void onInterstitialAdVideoStart(ATAdInfo entity) {

                        }

                        @Override
                        public void onInterstitialAdShow(ATAdInfo entity) {
                            // Logs the show event with platform data when the interstitial
                            // appears.
                            ApiClient.getInstance(activity).apiAdMonetizeLogRequest(innerAdInfo,EVENT_SHOW, false, getPlatformData(entity));
                        }

                        @Override
                        public void onInterstitialAdClose(ATAdInfo entity) {
                            // Every interstitial close is logged with the completion flag set to
                            // true, because interstitials carry no reward condition.
                            ApiClient.getInstance(activity).apiAdMonetizeLogRequest(innerAdInfo, EVENT_CLOSE,true, getPlatformData(entity));
                        }

                        @Override
                        public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                        }

                        @Override
                        public void onInterstitialAdVideoError(AdError adError) {
                            LoggerUtil.d("onInterstitialAutoLoadFail:" + adError.getCode() + " " + adError.getFullErrorInfo());
                            // A video error is logged as an error event and reported to the
                            // listener through onAdFailed.
                            ApiClient.getInstance(activity).apiAdMonetizeLogRequest(innerAdInfo, EVENT_ERROR,false, getErrorData(adError));
                            qxAdListener.onAdFailed(adError.getCode(), adError.getFullErrorInfo());
                        }

                        @Override
                        public void onInterstitialAdClicked(ATAdInfo entity) {

                        }
                    });
                }
            }

            @Override
            public boolean isReady(String placementId) {
                return ATInterstitialAutoAd.isAdReady(placementId);
            }
        };
        return qxInterstitialAd;
    }


    /**
     * Holds the interstitial wrapper from the most recent CreateInterstitialAd call.
     */
    QxInterstitialAd qxInterstitialAd;

    /**
     * Returns null for a null error. Otherwise it returns a map with the error code and the full
     * error text, which becomes the extra data of an error log.
     */
    private HashMap<String, Object> getErrorData(AdError adError) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (adError==null){
            return null;
        }
        hashMap.put("error_code", adError.getCode());
        hashMap.put("error_message", adError.getFullErrorInfo());
        return hashMap;
    }

    private HashMap<String, Object> getPlatformData(ATAdInfo entity) {
        // Returns null when there is no entity or its show id is empty, and the close or show log
        // is then sent without platform data.
        if (entity == null || TextUtils.isEmpty(entity.getShowId())) {
            return null;
        }
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("ad_serve_broker_id", entity.getShowId());
        // The publisher revenue is multiplied by 100 and rounded to an integer string. For
        // example, 0.0456 × 100 = 4.56, which rounds to "5".
        hashMap.put("revenue", String.valueOf((int) (Math.round(entity.getPublisherRevenue() * 100))));
        hashMap.put("ad_serve_broker_display_id", entity.getTopOnPlacementId());
        hashMap.put("display_type", entity.getTopOnAdFormat());
        hashMap.put("revenue_precision", entity.getEcpmPrecision());
        hashMap.put("ad_serve_broker_platform_type", entity.getAdNetworkType());
        hashMap.put("display_type_id", entity.getNetworkPlacementId());
        hashMap.put("ad_broker_segment_id", String.valueOf(entity.getSegmentId()));
        hashMap.put("ad_broker_scenario_id", entity.getScenarioId());
        hashMap.put("ad_broker_scenario_name", entity.getScenarioRewardName());
        hashMap.put("ad_broker_scenario_count", String.valueOf(entity.getScenarioRewardNumber()));
        String platform = "unknown";
        // Only network firm ids 8 and 15 are mapped, to "gdt" and "csj"; any other id is reported
        // as "unknown".
        switch (entity.getNetworkFirmId()) {
            case 8:
                platform = "gdt";
                break;
            case 15:
                platform = "csj";
                break;
            default:
                break;
        }
        hashMap.put("ad_serve_platform", platform);
        hashMap.put("ad_serve_platform_id", entity.getAdsourceId());
        hashMap.put("ad_serve_platform_bid_index", String.valueOf(entity.getAdsourceIndex()));
        // The ecpm is scaled the same way as revenue. For example, 12.345 × 100 = 1234.5, and
        // Math.round gives "1235".
        hashMap.put("revenue_precise", String.valueOf((int) (Math.round(entity.getEcpm() * 100))));
        // Stored as a boolean that is true only when the SDK value equals 1.
        hashMap.put("is_header_bidding", entity.isHeaderBiddingAdsource() == 1);
        return hashMap;
    }
}
