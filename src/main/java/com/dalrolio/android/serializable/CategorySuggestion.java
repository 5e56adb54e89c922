/*
 * Parcelable contract for a suggested category: its display name, filter and editable, primary and
 * suggested flags.
 */
package com.dalrolio.android.serializable;

import android.os.Parcelable;

public interface CategorySuggestion extends Parcelable {
    boolean isEditable();

    boolean isPrimary();

    boolean isSuggested();

    String getDisplayName();

    String getFilter();
}
