package com.dalrolio.android.util;

import android.os.Parcelable;

/**
 * Marks a model with both a JSON form and a Parcel form (its creator is a
 * {@link com.dalrolio.parcelgen.JsonParser.DualCreator}).
 */
public interface JsonParcelable extends Parcelable {
}
