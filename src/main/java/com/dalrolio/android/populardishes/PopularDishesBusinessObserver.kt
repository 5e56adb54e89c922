package com.dalrolio.android.populardishes

import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.ui.activities.populardishes.PopularDishesFragment
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/** Keeps the loaded business on the screen; without it the screen shows its dishes all the same. */
class PopularDishesBusinessObserver(private val fragment: PopularDishesFragment) : DisposableSingleObserver<YelpBusiness>() {
    override fun onSuccess(business: YelpBusiness) {
        fragment.bizPageService = business
    }

    override fun onError(e: Throwable) = Unit
}
