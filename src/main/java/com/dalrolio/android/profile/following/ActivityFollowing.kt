/*
 * Hosts a FollowingFragment in the content frame and hands it the launching intent's extras as its
 * arguments. The fragment is looked up by tag first, so only one copy is created.
 */
package com.dalrolio.android.profile.following

import android.os.Bundle
import androidx.fragment.app.commit
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.iri.IriType
import com.dalrolio.android.support.YelpActivity

class ActivityFollowing : YelpActivity() {
    override fun getIri(): IriType = ViewIri.Following

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the tagged fragment itself. Skipping
        // creation then avoids adding a second one.
        val fragment = supportFragmentManager.findFragmentByTag(FRAG_TAG) as? FollowingFragment
        if (null == fragment) {
            val intent = intent
            val ft = FollowingFragment()

            // Extras are nullable, so the fragment may get null arguments.
            ft.arguments = intent.extras
            supportFragmentManager.commit {
                h(R.id.content_frame, ft, FRAG_TAG)
            }
        }
    }

    companion object {
        private const val FRAG_TAG = "following_fragment"
    }
}
