package com.dalrolio.android.modelsupport;

import android.os.Parcelable;

/**
 * Marks a model that the API sends or takes (a parcelgen model, read from JSON and carried in
 * Parcels).
 */
public interface ApiModel extends Parcelable {
}
