/*
 * Supplies a BiFunction that packs a User and a check-in list into one Pair, which
 * UserCheckInsPresenter passes to Single.u.
 */
package com.dalrolio.android.ui.activities.profile.usercheckins

import io.reactivex.rxjava3.functions.BiFunction
import com.dalrolio.android.model.network.YelpCheckIn
import com.dalrolio.android.model.network.User

internal val UserCheckInsPairFunction: BiFunction<User, List<YelpCheckIn>, Pair<User, List<YelpCheckIn>>> =
    BiFunction { user, checkIns ->
        Pair(user, checkIns)
    }
