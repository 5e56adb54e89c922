package com.dalrolio.android.ui.activities.bookmarks.deeplink;

import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.mvp.BasePresenter;

/**
 * The screen a collection link opens first: it loads the collection, then opens its details, or
 * shows why it can't.
 */
public interface CollectionDeeplinkContract {

    interface CollectionDeeplinkView {
        void openCollection(Collection collection);

        void openCollectionWithSource(Collection collection, String eventSource);

        void showMessage(int messageResId);

        void hideAction();
    }

    interface CollectionDeeplinkPresenter extends BasePresenter {
        void start();

        void onActionClicked();
    }
}
