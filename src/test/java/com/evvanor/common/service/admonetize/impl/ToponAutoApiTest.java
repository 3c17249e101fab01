/*
 * Drives the TopOn adapter's init and ad flows on a Robolectric Activity. BackendServer is started
 * once on the config's port, so the SDK's logs travel over real HTTP. The server thread puts each
 * POST's path and body on POSTS, and posts() drains that queue up to a sentinel ping, which works
 * because ApiClient sends one request at a time in order. setUp resets the static state that
 * SDKManager, ToponAutoApi and QxUser share across tests; callbacks land in mCallbacks through
 * mListener, and log() reads the Logcat output that ShadowLog captures.
 */
package com.evvanor.common.service.admonetize.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.SDKManager;
import com.evvanor.common.service.admonetize.QxAdInfo;
import com.evvanor.common.service.admonetize.QxAdRewardVideoListener;
import com.evvanor.common.service.admonetize.QxInterstitialAd;
import com.evvanor.common.service.admonetize.QxRewardVideoAd;
import com.evvanor.inner.tracklog.ApiLogReport;
import com.evvanor.utils.ConfigJsonCatchUtil;
import com.evvanor.utils.device.DeviceUtils;
import com.evvanor.utils.device.OaidUtil;
import com.evvanor.utils.futils.LoggerUtil;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Each ad flow as a game Activity runs it, with the backend stand-in taking the logs over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class ToponAutoApiTest {
    /**
     * Written by the server's thread and read by the test thread, hence a blocking queue; it is
     * static because the server is started once per class.
     */
    private static final BlockingQueue<String> POSTS = new LinkedBlockingQueue<>();
    /**
     * Track pings met while posts() drains, kept so a test can check which actions were pinged.
     */
    private static final List<String> PINGS = new ArrayList<>();
    /**
     * A new adapter per test, since JUnit makes a new instance of the class for each test method.
     */
    private final ToponAutoApi mApi = new ToponAutoApi();
    /**
     * One entry per callback, such as "closed:true" or "failed:2002", in call order.
     */
    private final List<String> mCallbacks = new ArrayList<>();
    private final QxAdRewardVideoListener mListener = new QxAdRewardVideoListener() {
        @Override
        public void onAdClosed(boolean isComplete) {
            mCallbacks.add("closed:" + isComplete);
        }

        @Override
        public void onAdFailed(String code, String message) {
            mCallbacks.add("failed:" + code);
        }
    };
    private Activity mActivity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Binds CONFIG_PORT, the port the config's urls point at, and is never stopped; if the
        // port is taken, start throws and every test in the class fails.
        BackendServer.start(BackendServer.CONFIG_PORT, line -> {
            System.out.println("backend got: " + line);
            POSTS.add(line);
        });
    }

    @Before
    public void setUp() {
        // SDKManager.mActivity must point at a live Activity because ApiLogReport reads the config
        // through it.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.mActivity = mActivity;
        // These are static and outlive a test, so they are reset; otherwise a test would start
        // with the previous test's initialized adapter.
        SDKManager.getInstance().mRewardVideoAd = null;
        ToponAutoApi.isInitialized = false;
        QxUser.getInstance().userId = "u42";
        QxUser.getInstance().game_id = "g1001";
        POSTS.clear();
        PINGS.clear();
    }

    /** The ad logs and reports POSTed, up to a ping sent now (they go out one at a time, in order). */
    private static List<JSONObject> posts() throws Exception {
        // The sentinel goes through the same single executor after every earlier post, so once its
        // line arrives, all earlier posts have been received. If nothing comes for 10 seconds,
        // poll returns null and the loop ends.
        ApiLogReport.getInstance().pingAdLog("sentinel");
        List<JSONObject> posts = new ArrayList<>();
        for (String post; (post = POSTS.poll(10, TimeUnit.SECONDS)) != null && !post.contains("\"sentinel\""); ) {
            // Each line is a path, a space and a body. Track pings go to PINGS, and the other
            // posts (ad logs and Gravity Engine reports) are parsed from the body.
            if (!post.startsWith("/track/ad_log ")) {
                posts.add(new JSONObject(post.substring(post.indexOf(' ') + 1)));
            } else {
                PINGS.add(post);
            }
        }
        return posts;
    }

    /**
     * Returns the earliest message under the tag that starts with the prefix, or null. Because
     * earlier messages win, the reward test clears ShadowLog before its second load.
     */
    private static String log(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void initSdkStartsTheAdSdkWithTheConfiguredApp() {
        mApi.initSDK(mActivity);

        assertTrue(ToponAutoApi.isInitialized);
        // networks=1: the adapter hands ATSDK.init one network init config.
        assertEquals("init appId=a5f8d2c1b9e3a7 appKey=4f22362139f913d0eb55b12b20743ab4 networks=1", log("ATSDK", "init "));
    }

    @Test
    public void initSdkWithoutAppIdStopsUninitialized() throws Exception {
        // Replaces the cached config with an empty object, so topon_app_id reads as empty; setting
        // sConfig back to null in finally makes the next read load the asset again.
        Field config = ConfigJsonCatchUtil.class.getDeclaredField("sConfig");
        config.setAccessible(true);
        config.set(null, new JSONObject());
        try {
            mApi.initSDK(mActivity);
        } finally {
            config.set(null, null);
        }

        assertFalse(ToponAutoApi.isInitialized);
        // The adapter logs this message under the SDK's tag instead of calling ATSDK.init.
        assertEquals("无广告变现模块", log(LoggerUtil.TAG, "无"));
        assertNull(log("ATSDK", "init "));
    }

    @Test
    public void initAcSdkHandsTheDeviceIdsToTheAdSdk() {
        mApi.initAcSDK(mActivity);

        // The imei slot carries the install's utma id, and gaid stays null.
        assertEquals("setATPrivacyConfig imei=" + DeviceUtils.getUtma(mActivity) + " oaid=" + OaidUtil.getInstance().getOaid() + " gaid=null",
                log("ATSDK", "setATPrivacyConfig"));
    }

    @Test
    public void rewardVideoLoadsShowsAndRewards() throws Exception {
        // Before initSDK the adapter gives no ad.
        assertNull(mApi.CreateRewardVideoAd(mActivity, new QxAdInfo(), mListener));
        mApi.initSDK(mActivity);
        QxRewardVideoAd ad = mApi.CreateRewardVideoAd(mActivity, new QxAdInfo(), mListener);
        SDKManager.getInstance().mQxRoleData = null;
        ad.load(mActivity);
        // The custom map is rebuilt on each load. Without role data it holds user, game, channel
        // and utma; after the role is set, server_id and role_id are appended.
        assertEquals("initCustomMap:{user_id={\"user_id\":\"u42\",\"game_id\":\"g1001\",\"channel\":\"topon_demo\",\"utma\":\""
                + DeviceUtils.getUtma(mActivity) + "\"}}", log("ATSDK", "initCustomMap"));
        SDKManager.getInstance().mQxRoleData = new QxRoleData("s7", "r9");
        ShadowLog.clear();
        ad.load(mActivity);
        assertTrue(log("ATSDK", "initCustomMap").endsWith(",\"server_id\":\"s7\",\"role_id\":\"r9\"}}"));

        assertTrue(ad.isReady());
        ad.show();

        // show() runs the whole ad before returning, so the close callback is already recorded.
        assertEquals(List.of("closed:true"), mCallbacks);
        List<JSONObject> logs = posts();
        // The second post carries ecpm as an int: 12.9 arrives as 12, so the fraction is dropped,
        // not rounded.
        assertEquals(12, logs.get(1).getInt("ecpm"));
        JSONObject show = logs.get(0);
        assertEquals("show", show.getString("event"));
        assertEquals("g1001", show.getString("platform_app_id"));
        assertEquals("b5f8d2c3e4a6b1", show.getString("ad_serve_broker_display_id"));
        // the platform data's entries stand over the ad info's fields of the same name
        assertEquals("gdt_sample_placement", show.getString("display_type_id"));
        // revenue 0.0129 and ecpm 12.9 are sent in hundredths, rounded
        assertEquals("1", show.getString("revenue"));
        assertEquals("1290", show.getString("revenue_precise"));
        assertEquals("gdt", show.getString("ad_serve_platform"));
        // isHeaderBiddingAdsource() gives 1, which is sent as true.
        assertTrue(show.getBoolean("is_header_bidding"));
        assertEquals("close", logs.get(2).getString("event"));
        assertTrue(logs.get(2).getBoolean("is_complete"));
        assertFalse(PINGS.toString().contains("ad_play_interrupted"));
    }

    @Test
    public void rewardVideoFailuresAreLoggedAndReported() throws Exception {
        mApi.initSDK(mActivity);
        QxAdInfo info = new QxAdInfo();
        // The empty placement id fails its auto-load with 2002 while the ad is created.
        info.display_type_ids = new String[]{""};
        QxRewardVideoAd ad = mApi.CreateRewardVideoAd(mActivity, info, mListener);

        assertFalse(ad.isReady("never_loaded"));
        ad.show("never_loaded", "scene_1");

        // 2002 is the failed load of the empty id; 4001 is the show of a placement that never
        // loaded.
        assertEquals(List.of("failed:2002", "failed:4001"), mCallbacks);
        List<JSONObject> errors = posts();
        assertEquals("", errors.get(0).getString("display_type_id"));
        assertEquals("incentive_video", errors.get(0).getString("display_type"));
        assertEquals("never_loaded", errors.get(1).getString("display_type_id"));
        assertEquals("4001", errors.get(1).getString("error_code"));
        assertEquals(2, errors.size());
    }

    @Test
    public void interstitialShowsOnlyWhenReady() throws Exception {
        mApi.initSDK(mActivity);
        QxAdInfo info = new QxAdInfo();
        // inter_1 loads and the empty id fails with 2002, the only failure callback in this test.
        info.display_type_ids = new String[]{"inter_1", ""};
        QxInterstitialAd ad = mApi.CreateInterstitialAd(mActivity, info, mListener);

        assertFalse(ad.isReady("inter_other"));
        // Showing an unloaded interstitial neither calls the listener nor posts, so only three
        // logs arrive: load error, show and close.
        ad.show("inter_other", "scene_2");
        assertTrue(ad.isReady("inter_1"));
        ad.show("inter_1", "scene_2");

        assertEquals(List.of("failed:2002"), mCallbacks);
        List<JSONObject> logs = posts();
        assertEquals("2002", logs.get(0).getString("error_code"));
        assertEquals("show", logs.get(1).getString("event"));
        assertEquals("inter_1", logs.get(1).getString("ad_serve_broker_display_id"));
        assertEquals("close", logs.get(2).getString("event"));
        assertTrue(logs.get(2).getBoolean("is_complete"));
        assertEquals(3, logs.size());
    }

    @Test
    public void splashAndBannerAreNotMadeByThisAdapter() {
        // This adapter returns null for both formats, whatever the arguments.
        assertNull(mApi.CreateSplashAd(mActivity, null, null));
        assertNull(mApi.CreateBannerAd(mActivity, new QxAdInfo(), null, null, mListener));
    }
}
