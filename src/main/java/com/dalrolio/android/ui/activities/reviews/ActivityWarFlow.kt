/*
 * Hosts the navigation flow defined by war_nav_graph. It picks the graph's start screen from the
 * extra_start_destination value written by WarFlowRouter, then passes all intent extras to the
 * graph as start arguments.
 */
package com.dalrolio.android.ui.activities.reviews

import android.os.Bundle
import androidx.navigation.findNavController
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri as IriSource
import com.dalrolio.android.support.YelpActivity

class ActivityWarFlow : YelpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFragmentShell = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_war_flow)
        // On recreation the NavController restores its own graph and back stack, so the graph is
        // set only on first creation.
        if (savedInstanceState == null) {
            val navController = findNavController(R.id.nav_host_fragment)
            val navGraph = navController.navInflater.inflate(R.xml.war_nav_graph)
            // A missing or wrongly typed extra falls back to REVIEW_SUGGESTIONS.
            val startDestination =
                intent.getSerializableExtra("extra_start_destination") as? WarFlowRouter.StartDestination
                    ?: WarFlowRouter.StartDestination.REVIEW_SUGGESTIONS
            when (startDestination) {
                // Only WRITE_REVIEW overrides the start destination; any other value keeps the one
                // declared in the graph.
                WarFlowRouter.StartDestination.WRITE_REVIEW -> navGraph.startDestination = R.id.writeReviewFragment
                else -> Unit
            }
            navController.setGraph(navGraph, intent.extras)
        }
    }

    override fun getIri(): IriSource? = null
}
