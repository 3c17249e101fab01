package com.evvanor.utils.device;

import com.oaid.service.OaidService;

/**
 * The OAID that the phone's OAID service gives.
 */
public class OaidUtil {
    private static final OaidUtil INSTANCE = new OaidUtil();

    public static OaidUtil getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return OaidService.getOaid();
    }
}
