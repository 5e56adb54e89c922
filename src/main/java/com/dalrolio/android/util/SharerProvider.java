package com.dalrolio.android.util;

/**
 * Content that names the sharer that shares it.
 */
public interface SharerProvider {

    ShareUtils.Sharer getSharer();
}
