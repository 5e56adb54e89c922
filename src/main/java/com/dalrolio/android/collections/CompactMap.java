package com.dalrolio.android.collections;

import java.util.HashMap;

/**
 * A map sized for the few entries it is built for.
 */
public class CompactMap<K, V> extends HashMap<K, V> {

    public CompactMap() {
        super(4);
    }

    public CompactMap(int expectedSize) {
        super((int) (expectedSize / 0.75f) + 1);
    }
}
