/*
 * Contract for building one element from an index of a JSON array, plus typed array allocation.
 */
package com.dalrolio.android.serializable;

import org.json.JSONArray;

public interface LazyCreator<E> {
    E make(JSONArray arr, int idx);
    E[] newArray(int size);
}
