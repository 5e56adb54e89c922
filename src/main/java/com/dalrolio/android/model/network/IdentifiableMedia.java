/*
 * Combines Media and Identifiable into one type with no members of its own.
 */
package com.dalrolio.android.model.network;

public interface IdentifiableMedia extends Media, Identifiable {
}
