package com.dalrolio.android.checkinnotifier

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.network.YelpCheckIn

/**
 * Tells the app of a check-in just posted: it goes into the user's cache and into the user's and
 * the business's check-in history, under one time.
 */
class CheckInNotifier {
    fun notifyCheckIn(checkIn: YelpCheckIn) {
        val app = AppData.instance()
        app.dataCache.putCheckIn(checkIn)
        val now = System.currentTimeMillis()
        app.dataRepository.recordUserCheckIn(now, app.loginManager.accountId)
        checkIn.businessId?.let { app.dataRepository.recordBusinessCheckIn(now, it) }
    }
}
