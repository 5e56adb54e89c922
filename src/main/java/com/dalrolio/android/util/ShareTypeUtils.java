package com.dalrolio.android.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Share types (or other enum values) carried in intents as their ordinals.
 */
public final class ShareTypeUtils {

    private ShareTypeUtils() {
    }

    /** The values whose ordinals are given, in their order; none for null. */
    public static <E extends Enum<E>> List<E> fromOrdinals(int[] ordinals, E[] values) {
        List<E> result = new ArrayList<E>();
        if (ordinals != null) {
            for (int ordinal : ordinals) {
                result.add(values[ordinal]);
            }
        }
        return result;
    }
}
