/*
 * Failure callback of an ad; code is the ad SDK's error code.
 */
package com.evvanor.common.service.admonetize;

public interface QxAdListener {
    void onAdFailed(String code, String message);
}
