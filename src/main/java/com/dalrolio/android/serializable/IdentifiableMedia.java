package com.dalrolio.android.serializable;

/**
 * A media that has an ID that uniquely identifies it.
 */
public interface IdentifiableMedia extends Media, Identifiable {
}
