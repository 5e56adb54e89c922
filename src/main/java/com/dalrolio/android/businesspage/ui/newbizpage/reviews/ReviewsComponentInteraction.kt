/*
 * Enumerates review component interactions; currently only a business-owner state change.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.reviews

enum class ReviewsComponentInteraction {
    ON_BUSINESS_OWNER_STATE_CHANGE
}
