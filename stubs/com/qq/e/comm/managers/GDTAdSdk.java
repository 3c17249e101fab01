// Stand-in for the GDT ad SDK's manager (no registry serves that SDK): there are no downloaded
// apps to offer here, so the open-or-install dialog shows nothing.
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

public class GDTAdSdk {
    private static final GDTAdSdk INSTANCE = new GDTAdSdk();

    public static GDTAdSdk getGDTAdManger() {
        return INSTANCE;
    }

    /** Returns how many apps the dialog offers. */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }
}
