package com.dalrolio.android.model.network;

import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

/**
 * An action offered on a business search result; its type tells BusinessSearchResult how to parse
 * and parcel it.
 */
public interface SearchAction extends Parcelable {

    BusinessSearchResult.SearchActionType getSearchActionType();

    /**
     * Performs the action for the result the user chose. Actions that only display information
     * (rewards) have nothing to perform.
     */
    default void performAction(FragmentActivity activity, BusinessSearchResult result, String query, boolean userAction) {
    }
}
