/*
 * Builds and binds the onboarding footer row. createView inflates the layout and caches the toggle
 * button and the dismiss view, then bind fills them from the collapsed flag and routes both clicks
 * to the presenter. createView must run before bind, because bind reads the lateinit fields and
 * throws if they were never assigned.
 */
package com.dalrolio.android.bento.components.onboarding.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.onboardingfooter.OnboardingFooterPresenter
import com.dalrolio.android.bento.core.ComponentViewHolder as PresenterViewHolder

/**
 * A [PresenterViewHolder] for the new user onboarding footer, with a see more/see less toggle and a dismiss button.
 */
class NewUserOnboardingFooterComponentViewHolder : PresenterViewHolder<OnboardingFooterPresenter, Boolean>() {

    lateinit var expandCollapse: CookbookButton
    lateinit var dismissButton: View

    override fun bind(presenter: OnboardingFooterPresenter, collapsed: Boolean) {
        // When collapsed, the toggle reads see-more and dismiss is hidden; when expanded, it reads
        // see-less and dismiss is shown.
        expandCollapse.text = expandCollapse.resources.getText(if (collapsed) R.string.see_more_sentence_case else R.string.see_less_sentence_case)
        dismissButton.visibility = if (collapsed) View.GONE else View.VISIBLE
        expandCollapse.setOnClickListener(presenter::onExpandCollapseClicked)
        dismissButton.setOnClickListener(presenter::onDismissClicked)
    }

    override fun createView(parent: ViewGroup): View {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.profile_onboarding_footer, parent, false)
        expandCollapse = v.findViewById(R.id.see_more_button)
        dismissButton = v.findViewById(R.id.disable_button)
        return v
    }
}
