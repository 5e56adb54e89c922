/*
 * Names the editable parts of a collection, each paired with the string resource id used as its
 * header.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.resources.R;

public enum CollectionDetailsEditType {
    TITLE(R.string.collection_title),
    DESCRIPTION(R.string.add_a_description),
    PUBLIC_TOGGLE(R.string.public_toggle);

    public final int mHeaderStringId;

    private CollectionDetailsEditType(int headerStringId) {
        this.mHeaderStringId = headerStringId;
    }
}
