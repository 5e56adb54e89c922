package com.dalrolio.android.serializable;

import android.os.Parcelable;

import com.dalrolio.android.lists.Listable;

/**
 * A row of a list that can be put in an intent or a saved state, as the items a list and its map
 * share are.
 */
public interface SerializableListItem extends Listable, Parcelable {
}
