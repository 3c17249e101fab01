// Stand-in for the TopOn SDK's GDT network adapter init config (see ATSDK).
package com.anythink.network.gdt;

import com.anythink.core.api.ATInitConfig;

public class GDTATInitConfig implements ATInitConfig {
    private final String mAppId;

    public GDTATInitConfig(String appId) {
        mAppId = appId;
    }

    @Override
    public String toString() {
        return "GDTATInitConfig{appId=" + mAppId + "}";
    }
}
