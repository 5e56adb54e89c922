package com.dalrolio.android.collections;

import java.util.HashMap;

/**
 * A map that callers fill entry by entry.
 */
public class MapBuilder<K, V> extends HashMap<K, V> {
}
