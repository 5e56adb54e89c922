package com.dalrolio.android.projectsworkspace.raq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints

/**
 * Adds a request-quotes button to the project list's empty state and opens the select-service
 * screen, tagged "raq_tag", when it is tapped.
 */
class RaqEmptyStateButtonDelegate(parent: ViewGroup, val fragmentLauncher: (Fragment, String) -> Unit) : DefaultLifecycleObserver {

    init {
        val inflater = LayoutInflater.from(parent.context)
        // The empty state container may be missing or of another type; the button is then not added.
        runCatching { parent.findViewById<ConstraintLayout>(R.id.project_list_empty_state_container) }.getOrNull()?.let {
            inflater.inflate(R.layout.button_request_quotes, it, true)
            val constraintSet = ConstraintSet().apply { clone(it) }
            // Side constants follow ConstraintSet: 7 is END, 6 is START, 3 is TOP, 4 is BOTTOM,
            // and 0 is the parent id, so the button is centred horizontally under the subtitle.
            constraintSet.connect(R.id.button_request_quotes, 7, 0, 7)
            constraintSet.connect(R.id.button_request_quotes, 6, 0, 6)
            constraintSet.connect(R.id.button_request_quotes, 3, R.id.tv_empty_state_subtitle, 4)
            constraintSet.constrainPercentWidth(R.id.button_request_quotes, 0.8f)
            // The archived-projects button is re-anchored below the new button so the two do not
            // overlap.
            constraintSet.connect(R.id.button_view_archived, 3, R.id.button_request_quotes, 4)
            constraintSet.applyTo(it)
        }
        // This lookup runs even when the container was not found; if the layout holds no button
        // with this id, no listener is set.
        parent.findViewById<CookbookButton>(R.id.button_request_quotes)
            ?.setOnClickListener { fragmentLauncher(RaqSelectServiceFragment.newInstance(EntryPoints.QUOTES_EMPTY_STATE), "raq_tag") }
    }
}
