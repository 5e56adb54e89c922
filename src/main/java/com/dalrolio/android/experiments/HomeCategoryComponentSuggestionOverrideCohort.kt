/*
 * Defines four cohorts, each holding a lowercase string in stringVal; for example, FIVE_CATEGORIES
 * holds "5_categories".
 */
package com.dalrolio.android.experiments

enum class HomeCategoryComponentSuggestionOverrideCohort(val stringVal: String){
    STATUS_QUO("status_quo"),
    FOUR_CATEGORIES_HOME_SERVICES("4_categories_home_services"),
    FOUR_CATEGORIES_RESERVATIONS("4_categories_reservations"),
    FIVE_CATEGORIES("5_categories")
}
