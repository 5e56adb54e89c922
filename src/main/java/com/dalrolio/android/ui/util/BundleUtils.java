package com.dalrolio.android.ui.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries maps of Parcelables through Bundles (for example inside a model's Parcel form).
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * One Bundle entry per map entry, under the map's key; a null map gives an empty Bundle.
     */
    public static Bundle toBundle(Map<String, ? extends Parcelable> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, ? extends Parcelable> entry : map.entrySet()) {
                bundle.putParcelable(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    /**
     * The entries of a Bundle that {@link #toBundle} wrote, each cast to the given type; a null
     * Bundle gives an empty map.
     */
    public static <T extends Parcelable> Map<String, T> fromBundle(Bundle bundle, Class<T> type) {
        Map<String, T> map = new HashMap<>();
        if (bundle != null) {
            bundle.setClassLoader(type.getClassLoader());
            for (String key : bundle.keySet()) {
                map.put(key, type.cast(bundle.getParcelable(key)));
            }
        }
        return map;
    }

    public static Bundle mapToBundle(Map<String, ? extends Parcelable> map) {
        return toBundle(map);
    }

    public static <T extends Parcelable> Map<String, T> bundleToMap(Bundle bundle, Class<T> type) {
        return fromBundle(bundle, type);
    }
}
