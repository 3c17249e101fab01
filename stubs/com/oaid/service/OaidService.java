// Stand-in for the phone's OAID service (a device part): this device's advertising id, made once
// per run.
package com.oaid.service;

import java.util.UUID;

public class OaidService {
    private static final String OAID = UUID.randomUUID().toString();

    public static String getOaid() {
        return OAID;
    }
}
