package com.dalrolio.android.hashing;

/**
 * Builds a hash code from several values in turn, the way {@link java.util.Arrays#hashCode}
 * does; {@link #result} holds the hash of the values appended so far.
 */
public final class HashCodeCombiner {
    public int result = 1;

    public HashCodeCombiner append(int value) {
        result = 31 * result + value;
        return this;
    }

    public HashCodeCombiner append(Object value) {
        return append(value == null ? 0 : value.hashCode());
    }
}
