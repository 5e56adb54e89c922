/*
 * Decides whether each platform constant applies to a Context. In builds where BuildConfig.c is
 * set, a comma-separated debug preference can force constants on by name. Otherwise each
 * constant's own isQualified decides.
 */
package com.dalrolio.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalrolio.android.dh.BuildConfig;
import com.dalrolio.android.pm.PreferencesManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

public enum PlatformQualifier {
    SensisYellowPages {
        @Override
        public boolean isQualified(Context context) {
            return context.getResources().getConfiguration().locale.getCountry().startsWith("");
        }
    };

    public final boolean qualifies(Context context) {
        PreferencesManager prefs = (PreferencesManager) com.dalrolio.android.i61.a.b(PreferencesManager.class, null, 6);
        // Fails fast if the lookup returns no preferences manager.
        Objects.requireNonNull(prefs);
        Collection<String> hackList = Collections.emptySet();
        if (BuildConfig.c) {
            String debugVal = prefs.n("debug_prefs", 4).getString("platform_qualifiers", "");
            if (!TextUtils.isEmpty(debugVal)) {
                // Entries are compared with name() exactly and are not trimmed. So
                // "SensisYellowPages" matches, but " SensisYellowPages" with a leading space does
                // not.
                hackList = Arrays.asList(debugVal.split(","));
            }
        }
        // A forced entry skips the constant's own check entirely.
        if (hackList.contains(name())) {
            return true;
        }
        return isQualified(context);
    }

    /**
     * Each constant supplies its own rule for the given context.
     */
    public abstract boolean isQualified(Context context);
}
