package com.dalrolio.android.ui.activities.bookmarks;

import android.os.Bundle;

import com.dalrolio.android.dialogs.AddToCollectionDialog;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.serializable.YelpBusiness;

/**
 * The collection dialogs a screen opens for a business.
 */
public final class CollectionDialogs {

    private CollectionDialogs() {
    }

    /**
     * The dialog that adds the business to the user's collections (the collections are loaded by
     * the dialog); source is the place it was opened from, logged with its events.
     */
    public static AddToCollectionDialog newAddToCollectionDialog(YelpBusiness business, String source) {
        Bundle args = new Bundle();
        args.putParcelable("collection_item", new CollectionItem(null, business));
        args.putParcelableArrayList("collection_list", null);
        args.putString("event_iri_source", source);
        AddToCollectionDialog dialog = new AddToCollectionDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
