package com.dalrolio.android.appdata.rewards

import android.content.Context
import com.dalrolio.android.appdata.AppData

/**
 * Whether the rewards pitch still shows: until the user taps it or closes it, kept in the app's
 * rewards preferences.
 */
class RewardsPitchManager private constructor() {
    private val preferences get() = AppData.instance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun shouldShowDrawerPitch(): Boolean = !preferences.getBoolean(KEY_INTERACTED, false)

    fun recordInteraction() {
        preferences.edit().putBoolean(KEY_INTERACTED, true).apply()
    }

    companion object {
        private const val FILE_NAME = "rewards_pitch"
        private const val KEY_INTERACTED = "drawer_pitch_interacted"
        private val shared by lazy { RewardsPitchManager() }

        @JvmStatic
        fun getInstance(): RewardsPitchManager = shared
    }
}
