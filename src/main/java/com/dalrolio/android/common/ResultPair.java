package com.dalrolio.android.common;

/**
 * Two results returned together, such as a location and whether it is fresh.
 */
public class ResultPair<A, B> {
    public final A first;
    public final B second;

    public ResultPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
