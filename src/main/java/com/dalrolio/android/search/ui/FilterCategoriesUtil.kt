/*
 * Groups search filter IDs into titled categories and ranks each filter inside its category by its
 * position in the list. Each enum constant builds a map from filter ID to index when it is
 * created, and getWeight reads that map, so a filter's weight is fixed by where it sits in the
 * array literal. NONE has an empty list, so every lookup on it misses.
 */
package com.dalrolio.android.search.ui

import androidx.annotation.StringRes
import com.dalrolio.android.searchresources.SearchStrings

class FilterCategoriesUtil {
    companion object {}

    /**
     * filterIds is a plain constructor parameter, not a property, and only the init block reads
     * it, so the map is the only place the IDs survive.
     */
    enum class FilterCategory(@StringRes val titleRes: Int, filterIds: Array<String>) {
        /**
         * This is to set up categories with order positions for filters.
         * @param titleRes String resource
         * @param filterIds, order positions matter because weights are based on indexes.
         */
        POPULAR(titleRes = SearchStrings.popular, filterIds = arrayOf("OnlineMessageThisBusiness",
                                                          "PlatformSpaBooking",
                                                          "NewBusiness",
                                                          "opennow_filter")),
        /**
         * Weights here run from 0 for breakfast to 5 for latenight, so sorting by weight gives
         * meal order.
         */
        TIME(titleRes = SearchStrings.filter_category_meal, filterIds = arrayOf("GoodForMeal.breakfast",
                                                                    "GoodForMeal.brunch",
                                                                    "GoodForMeal.lunch",
                                                                    "GoodForMeal.dinner",
                                                                    "GoodForMeal.dessert",
                                                                    "GoodForMeal.latenight")),
        GOOD_FOR(titleRes = SearchStrings.filter_category_good_for, filterIds = arrayOf("GoodForKids",
                                                                            "RestaurantsGoodForGroups",
                                                                            "LikedByVegetarians",
                                                                            "HappyHour")),
        AMENITIES_AND_AMBIANCE(titleRes = SearchStrings.filter_category_amenities_ambiance,
                               filterIds = arrayOf("WiFi.free",
                                                   "DogsAllowed",
                                                   "GenderNeutralRestrooms",
                                                   "WheelchairAccessible",
                                                   "RestaurantsDelivery",
                                                   "RestaurantsTakeOut",
                                                   "RestaurantsReservations",
                                                   "OutdoorSeating",
                                                   "Alcohol.full_bar",
                                                   "Music.dj",
                                                   "Music.live")),
        PAYMENT(titleRes = SearchStrings.filter_category_payment, filterIds = arrayOf("BusinessAcceptsCreditCards",
                                                                          "ActiveDeal",
                                                                          "OffersRewards",
                                                                          "OffersMilitaryDiscount")),
        NONE(titleRes = SearchStrings.filter_category_general, filterIds = arrayOf());

        /**
         * Put weights for the filter IDs in the categories.
         */
        private val weightMap: HashMap<String, Int> = hashMapOf()

        /**
         * Kotlin runs property initialisers and init blocks top to bottom, so this block must stay
         * below the weightMap declaration. A repeated ID would keep its last index.
         */
        init {
            filterIds.forEachIndexed { index, filterId ->
                weightMap[filterId] = index
            }
        }

        /**
         * Given a filter ID, return a weight, which is a number that determines where a filter is
         * in this category.
         */
        fun getWeight(filterTag: String): Int {
            // For example, TIME.getWeight("GoodForMeal.lunch") returns 2, while
            // TIME.getWeight("WiFi.free") and any lookup on NONE return -1, so callers must read
            // -1 as "not in this category" rather than as a position.
            return weightMap[filterTag] ?: -1 // returning -1 for filters that are not in this category
        }
    }
}
