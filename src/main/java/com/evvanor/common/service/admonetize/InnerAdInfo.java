package com.evvanor.common.service.admonetize;

/**
 * The game's ad info with what the adapter adds for the ad logs.
 */
public class InnerAdInfo extends QxAdInfo {
    public String display_type;
    public String platform_app_id;
    public int play_duration;

    public InnerAdInfo(QxAdInfo qxAdInfo) {
        display_type_id = qxAdInfo.display_type_id;
        display_type_ids = qxAdInfo.display_type_ids;
    }
}
