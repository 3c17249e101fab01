package com.evvanor.common.service.admonetize;

/**
 * The ad placement the game asks for: one id, or several to auto-load.
 */
public class QxAdInfo {
    public String display_type_id;
    public String[] display_type_ids;
}
