package com.dalrolio.android.model.network;

/**
 * Something the server names by a unique id.
 */
public interface Identifiable {
    String getId();
}
