package com.dalrolio.android.appdata.notifications

import com.dalrolio.android.appdata.AppData

/**
 * The counts the main tabs show as badges: the signed-in user's badges and reviews (none signed
 * out), and the business app's unread notifications ([b2bBadgeCount], kept as they come).
 */
class NotificationsCountController {

    @Volatile
    var b2bBadgeCount: Int = 0

    private val user get() = AppData.instance().loginManager.currentUser

    fun getUserBadgeCount(): Int = user?.badgeCount ?: 0

    fun getUserReviewCount(): Int = user?.userReviewCount ?: 0

    /** The badge counts show only to a signed-in user. */
    fun isBadgeCountEnabled(): Boolean = AppData.instance().loginManager.isLoggedIn

    companion object {
        private val shared by lazy { NotificationsCountController() }

        @JvmStatic
        fun getInstance(): NotificationsCountController = shared
    }
}
