/*
 * Gives each install a random device id that stays the same across calls and launches.
 */
package com.evvanor.utils.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {
    private static final String PREFS = "evvanor_device";
    private static final String KEY_UTMA = "utma";

    /** This install's device id: made on the first call and kept. */
    public static synchronized String getUtma(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String utma = prefs.getString(KEY_UTMA, null);
        if (utma == null) {
            // This is the 32 hex digits of a UUID without dashes; apply() writes in the
            // background, but the value can be read at once.
            utma = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UTMA, utma).apply();
        }
        return utma;
    }
}
