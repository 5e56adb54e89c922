package com.dalrolio.android.json;

import android.os.Parcelable;

/**
 * Marks a model that its creator reads from JSON (and a Parcel).
 */
public interface JsonReadable extends Parcelable {
}
