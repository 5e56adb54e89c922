package com.dalrolio.android.serializable;

/**
 * A media item that can tell whether another item stands for the same thing on the server.
 */
public interface Identifiable {
    boolean isSameAs(Identifiable other);
}
