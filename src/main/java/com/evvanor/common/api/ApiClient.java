/*
 * Builds JSON log bodies and POSTs them to the backend. The singleton keeps the application
 * Context so apiAdMonetizeLogRequest can read api_url from the config, while the static post is
 * shared with the Gravity Engine and track reporters. Every post runs on one single-thread
 * executor, so requests leave one at a time in queue order, and a failure is only logged.
 */
package com.evvanor.common.api;

import android.content.Context;

import com.evvanor.common.service.admonetize.InnerAdInfo;
import com.evvanor.utils.ConfigJsonCatchUtil;
import com.evvanor.utils.futils.LoggerUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the SDK's logs to the backend at the config's api_url.
 */
public class ApiClient {
    /**
     * A slow server holds up every later post, by up to 5 s to connect plus 5 s to read.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static ApiClient sInstance;
    private final Context mContext;

    private ApiClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApiClient(context);
        }
        return sInstance;
    }

    public void apiAdMonetizeLogRequest(InnerAdInfo info, String event, boolean isComplete, Map<String, Object> data) {
        Map<String, Object> params = new HashMap<>();
        params.put("display_type_id", info.display_type_id);
        params.put("display_type_ids", info.display_type_ids);
        params.put("display_type", info.display_type);
        params.put("platform_app_id", info.platform_app_id);
        params.put("play_duration", info.play_duration);
        params.put("event", event);
        params.put("is_complete", isComplete);
        // Entries of data are put last, so a key that matches an ad info field, such as
        // display_type_id, replaces that field.
        if (data != null) {
            params.putAll(data);
        }
        // A missing api_url reads as "", which leaves only the path; new URL rejects that inside
        // the task, and the error is logged, not thrown.
        post(ConfigJsonCatchUtil.getApiUrl(mContext) + "/ad_monetize/log", params);
    }

    /** POSTs the params as one JSON object to the url, off the main thread; a failure is logged. */
    public static void post(final String url, Map<String, Object> params) {
        // The body is serialized on the caller's thread before queuing, so later changes to params
        // do not reach the request.
        final byte[] body = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    LoggerUtil.d("POST " + url + " answered " + connection.getResponseCode());
                }
                connection.disconnect();
            } catch (IOException e) {
                LoggerUtil.d("POST " + url + " failed: " + e);
            }
        });
    }
}
