package com.dalrolio.android.stringbuilder;

/**
 * StringBuilder helpers.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /**
     * Appends the parts in order, and returns the builder.
     */
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
