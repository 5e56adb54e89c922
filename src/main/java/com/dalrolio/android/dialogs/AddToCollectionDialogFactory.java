package com.dalrolio.android.dialogs;

import android.os.Bundle;

import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the add-to-collection dialog for a business with the arguments it reads: the business,
 * the user's collections when the caller has them (null: the dialog loads them) and the source.
 */
public final class AddToCollectionDialogFactory {

    private AddToCollectionDialogFactory() {
    }

    public static AddToCollectionDialog create(YelpBusiness business, List<Collection> collections, String source) {
        AddToCollectionDialog dialog = new AddToCollectionDialog();
        Bundle args = new Bundle();
        args.putParcelable("collection_item", new CollectionItem(null, business));
        args.putParcelableArrayList("collection_list", collections == null ? null : new ArrayList<>(collections));
        args.putString("event_iri_source", source);
        dialog.setArguments(args);
        return dialog;
    }
}
