package com.dalrolio.android.populardishes

import androidx.fragment.app.Fragment

/**
 * Opens the screens the popular dishes screen leads to. The screen for reporting a dish
 * (ActivityPopularDishesReportModal) is declared nowhere in the app, so the report opens nothing
 * until it is.
 */
class PopularDishesActivityLauncher(private val fragment: Fragment) {

    fun showReportPopularDish(businessId: String, popularDishId: String) = Unit
}
