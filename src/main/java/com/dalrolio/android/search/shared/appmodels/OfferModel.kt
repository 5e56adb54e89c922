/*
 * Holds a nested five-value offer state enum whose companion object declares no members.
 */
package com.dalrolio.android.search.shared.appmodels

public final class OfferModel {

    public enum class OfferStateModel {
        STARTED,
        EARNED,
        REDEEMED,
        USED,
        REMOVED;

        public companion object
    }
}
