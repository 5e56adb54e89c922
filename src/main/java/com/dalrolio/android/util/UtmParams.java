package com.dalrolio.android.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The UTM parameters of the last claim link that carried any: a later link without its own reuses
 * them.
 */
public final class UtmParams {

    public static HashMap<String, String> saved = new HashMap<>();

    private UtmParams() {
    }

    /** Replaces the saved parameters with these. */
    public static void save(Map<String, String> utmParams) {
        saved = new HashMap<>(utmParams);
    }
}
