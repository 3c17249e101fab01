// Stand-in for the TopOn ad SDK's shown-ad info (see ATSDK): the placement, the scenario and the
// format of the show, with fixed sample values for the network that filled it.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final String mShowId = UUID.randomUUID().toString();
    private final String mTopOnPlacementId;
    private final String mScenarioId;
    private final String mAdFormat;

    public ATAdInfo(String topOnPlacementId, String scenarioId, String adFormat) {
        mTopOnPlacementId = topOnPlacementId;
        mScenarioId = scenarioId;
        mAdFormat = adFormat;
    }

    public String getShowId() {
        return mShowId;
    }

    public String getTopOnPlacementId() {
        return mTopOnPlacementId;
    }

    public String getScenarioId() {
        return mScenarioId;
    }

    public String getTopOnAdFormat() {
        return mAdFormat;
    }

    public double getPublisherRevenue() {
        return getEcpm() / 1000;
    }

    /**
     * Fixed at 12.9 here, so getPublisherRevenue is always 0.0129; the TopOn SDK reports the
     * values of the network that actually filled the show.
     */
    public double getEcpm() {
        return 12.9;
    }

    public String getEcpmPrecision() {
        return "publisher_defined";
    }

    public String getAdNetworkType() {
        return "Network";
    }

    public int getNetworkFirmId() {
        return 8;
    }

    public String getNetworkPlacementId() {
        return "gdt_sample_placement";
    }

    public int getSegmentId() {
        return 0;
    }

    public String getScenarioRewardName() {
        return "coin";
    }

    public int getScenarioRewardNumber() {
        return 10;
    }

    public String getAdsourceId() {
        return "100001";
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public int isHeaderBiddingAdsource() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATAdInfo{showId=" + mShowId + ", placement=" + mTopOnPlacementId + ", scenario=" + mScenarioId
                + ", format=" + mAdFormat + ", firm=" + getNetworkFirmId() + ", ecpm=" + getEcpm() + "}";
    }
}
