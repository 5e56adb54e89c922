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

    /** Puts the enum constant under key by its name (nothing for null). */
    public static void putEnum(Bundle bundle, String key, Enum<?> value) {
        if (value != null) {
            bundle.putString(key, value.name());
        }
    }

    /** The enum constant of the type put under key; null when none is. */
    public static <E extends Enum<E>> E getEnum(Bundle bundle, String key, Class<E> type) {
        String name = bundle.getString(key);
        return name == null ? null : Enum.valueOf(type, name);
    }

    /** Puts the enum constants under key by their ordinals (nothing for null). */
    public static void putEnumList(Bundle bundle, String key, java.util.List<? extends Enum<?>> values) {
        if (values != null) {
            int[] ordinals = new int[values.size()];
            for (int i = 0; i < ordinals.length; i++) {
                ordinals[i] = values.get(i).ordinal();
            }
            bundle.putIntArray(key, ordinals);
        }
    }

    /** The enum constants put under key, out of the type's constants; null when none were. */
    public static <E extends Enum<E>> java.util.List<E> getEnumList(Bundle bundle, String key, E[] constants) {
        int[] ordinals = bundle.getIntArray(key);
        if (ordinals == null) {
            return null;
        }
        java.util.List<E> values = new java.util.ArrayList<>();
        for (int ordinal : ordinals) {
            values.add(constants[ordinal]);
        }
        return values;
    }
}
