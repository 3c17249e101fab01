// Stand-in for the TopOn ad SDK's network config (see ATSDK).
package com.anythink.core.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The Builder appends every given list's configs into one list, which build() wraps and ATSDK.init
 * counts.
 */
public class ATNetworkConfig {
    private final List<ATInitConfig> mInitConfigList;

    private ATNetworkConfig(List<ATInitConfig> initConfigList) {
        mInitConfigList = initConfigList;
    }

    List<ATInitConfig> getInitConfigList() {
        return mInitConfigList;
    }

    public static class Builder {
        private final List<ATInitConfig> mInitConfigList = new ArrayList<>();

        public Builder withInitConfigList(List<ATInitConfig> initConfigList) {
            mInitConfigList.addAll(initConfigList);
            return this;
        }

        public ATNetworkConfig build() {
            return new ATNetworkConfig(mInitConfigList);
        }
    }
}
