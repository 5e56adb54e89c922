package com.dalrolio.android.ui.activities.profile;

import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.mvp.BasePresenter;

/**
 * The profile screen: the presenter loads the user and decides which components the view shows.
 */
public interface UserProfileContract {

    /** Told when the feature promotions of the screen were loaded. */
    interface ProfileListener {
        void onFeaturePromotionsLoaded();
    }

    /** Whose profile is shown; the user once loaded. */
    interface ProfileData {
        /** The id of the user shown; never null. */
        String userId();

        /** The user shown; null until loaded. */
        User user();
    }

    interface ProfilePresenter extends BasePresenter {
        ProfileData profileData();

        void start();

        void onCollectionSaved(Collection collection);

        void onCollectionRemoved(Collection collection);

        void onFeaturePromotionsLoaded();

        void onReportClicked();

        void onBlockClicked();

        void onConfirm();

        void onCancel();

        void onReviewStateChanged();
    }
}
