package com.dalrolio.android.badges

/** Reads a user's badges from their ids. */
object BadgeUtils {
    /** The elite badge's id. */
    const val ELITE_BADGE_ID = 1

    @JvmStatic
    fun hasEliteBadge(badgeIds: IntArray?): Boolean = badgeIds?.contains(ELITE_BADGE_ID) ?: false
}
