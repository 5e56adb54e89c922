package com.dalrolio.android.lists;

/**
 * An item that a list screen can show as one of its rows.
 */
public interface Listable {
}
