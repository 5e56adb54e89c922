package com.dalrolio.android.model.network;

/**
 * Something shown to the user under a name, open or closed.
 */
public interface Displayable {
    String getName();

    boolean isClosed();
}
