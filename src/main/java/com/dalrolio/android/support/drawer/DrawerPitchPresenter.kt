package com.dalrolio.android.support.drawer

import android.view.View
import com.dalrolio.android.appdata.rewards.RewardsPitchManager

/** Shows the rewards pitch again as the drawer opens, or hides it once the user has acted on it. */
internal class DrawerPitchPresenter(private val pitchView: DrawerPitchView, private val pitchManager: RewardsPitchManager) {
    fun onDrawerOpening() {
        pitchView.visibility = if (pitchManager.shouldShowDrawerPitch()) View.VISIBLE else View.GONE
    }
}
