package com.dalrolio.android.uihelpers

import android.content.Context
import android.widget.CompoundButton
import com.dalrolio.android.model.enums.ShareType
import com.dalrolio.android.util.ShareUtils

/**
 * Sets up the share switches of a post: each shows the user's saved choice for its network (off
 * when signed out) and saves the choice when it is flipped.
 */
object ShareSwitchHelper {
    @JvmStatic
    fun setup(context: Context, userId: String?, yelp: CompoundButton, facebook: CompoundButton?) {
        ShareUtils.setupShareButtons(context, userId, false, yelp, facebook, null)
        yelp.setOnCheckedChangeListener { _, on -> ShareUtils.setSharePreference(context, ShareType.YELP, on) }
        facebook?.setOnCheckedChangeListener { _, on -> ShareUtils.setSharePreference(context, ShareType.FACEBOOK, on) }
    }
}
