package com.dalrolio.android.ui.activities.bookmarks;

import com.dalrolio.android.dialogs.AddToCollectionDialog;
import com.dalrolio.android.dialogs.AddToCollectionDialogFactory;
import com.dalrolio.android.serializable.YelpBusiness;

/**
 * The dialog that saves a business to one of the user's collections, which it loads itself.
 */
public final class CollectionDialogFactory {

    private CollectionDialogFactory() {
    }

    public static AddToCollectionDialog create(YelpBusiness business, String source) {
        return AddToCollectionDialogFactory.create(business, null, source);
    }
}
