package com.dalrolio.android.support.drawer

import android.view.View
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.rewards.RewardsPitchManager
import com.dalrolio.android.model.rewards.enums.RewardsDashboardSource
import com.dalrolio.android.support.R
import com.dalrolio.android.ui.activities.rewards.dashboard.RewardsDashboardIntents
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.utils.ActivityLauncher

/**
 * The rewards pitch at the drawer's top: shown until the user taps it (opening the rewards
 * dashboard) or closes it.
 */
internal class DrawerPitchHelper(
    private val pitchView: DrawerPitchView?,
    private val activityLauncher: ActivityLauncher,
    resourceProvider: ResourceProvider,
    private val pitchManager: RewardsPitchManager,
) : DrawerPitchView.Listener {

    init {
        pitchView?.let {
            it.mTitleView.text = resourceProvider.getString(R.string.drawer_pitch_title)
            it.mSubtitleView.text = resourceProvider.getString(R.string.drawer_pitch_subtitle)
            it.mActionButton.text = resourceProvider.getString(R.string.drawer_pitch_action)
            it.mListener = this
            it.visibility = if (pitchManager.shouldShowDrawerPitch()) View.VISIBLE else View.GONE
        }
    }

    override fun onActionClick() {
        AppData.logIri(EventIri.RewardsDrawerPitchActivate)
        pitchManager.recordInteraction()
        activityLauncher.startActivity(RewardsDashboardIntents.createIntent(activityLauncher.ctx, RewardsDashboardSource.nav_menu))
        pitchView?.visibility = View.GONE
    }

    override fun onSecondaryClick() {
        AppData.logIri(EventIri.RewardsDrawerPitchDismiss)
        pitchManager.recordInteraction()
        pitchView?.visibility = View.GONE
    }
}
