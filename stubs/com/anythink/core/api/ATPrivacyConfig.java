// Stand-in for the TopOn ad SDK's privacy config (see ATSDK).
package com.anythink.core.api;

public abstract class ATPrivacyConfig {
    public abstract String getDevImei();

    public abstract String getDevOaid();

    public abstract String getDevGaid();
}
