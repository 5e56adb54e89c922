/*
 * Hosts ServicesConciergeFragment: onCreate inflates the layout, sets a light status bar only in a
 * light theme, and on first creation adds the fragment with the intent's extras as its arguments.
 */
package com.dalrolio.android.consumer.feature.servicesconcierge

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.systembars.SystemBarUtils

class ActivityServicesConcierge : YelpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_services_concierge)
        if (SystemBarUtils.isLightTheme(this)) {
            SystemBarUtils.setLightStatusBar(window, true)
        }
        // On recreation the fragment manager restores the fragment already added, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val requestFragment: Fragment = ServicesConciergeFragment()
            requestFragment.arguments = intent.extras
            val manager: FragmentManager = supportFragmentManager
            val allowStateLoss: Boolean =
                supportFragmentManager.isStateSaved
            val transaction = manager.beginTransaction()
            transaction.add(R.id.content_frame_nav_root, requestFragment, null)
            // Commit allowing state loss only when state is already saved, where a plain commit
            // would throw IllegalStateException.
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        }
    }

    override fun getIri(): Iri? = null
}
