/*
 * Fixed entries for an options menu, each pairing a string resource for its title, a drawable for
 * its icon and a string identifier.
 */
package com.dalrolio.android.consumer.feature.servicesconcierge.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalrolio.android.R

enum class OptionsMenuItem(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int, val identifier: String) {
    MANAGE_MEMORY(R.string.manage_memory, R.drawable.settings_v2_24x24, "ManageMemory"),
    LEARN_MORE(R.string.learn_more, R.drawable.info_v2_24x24, "LearnMore")
}
