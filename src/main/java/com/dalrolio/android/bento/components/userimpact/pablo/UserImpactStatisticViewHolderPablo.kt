/*
 * Pablo-styled impact statistic row: after the base binding, icons are bound from the item's two
 * icon URLs at the 24 and 12 size dimensions, and the count text view then gets the user's first
 * name.
 */
package com.dalrolio.android.bento.components.userimpact.pablo

import com.dalrolio.android.R
import com.dalrolio.android.bento.components.userimpact.UserImpactStatisticViewHolderBase
import com.dalrolio.android.util.YelpLog

class UserImpactStatisticViewHolderPablo : UserImpactStatisticViewHolderBase() {
    override fun getLayoutId() = R.layout.user_impact_stat_item_pablo
    override fun bind(presenter: Void?, impactStatsItem: UserImpactStatisticViewHolderBase.Statistic) {
        super.bind(presenter, impactStatsItem)
        bindIcons(R.dimen.legacy_cookbook_size_24, R.dimen.legacy_cookbook_size_12, impactStatsItem.statsIconUrl, impactStatsItem.statsHeaderIconUrl)
        // Nothing is written when the root view or its context is null; a null first name yields
        // an empty string, and the formatted name is trimmed.
        rootView?.let { view ->
            view.context?.let {
                val userFirstName = impactStatsItem.userFirstName?.let { name ->
                    it.getString(R.string.name_format, name ?: "", "").trim()
                } ?: ""
                YelpLog.e(this, "No locale on bind.")
                impactStatsCountTextView.text = userFirstName
            }
        }
    }
}
