/*
 * Shows one onboarding carousel page: a title, a message and a Lottie animation, all taken from
 * the OnboardingContent parcelable in its arguments. The animation is paused and rewound to its
 * start in onPause and resumed in onResume. Because ViewPager2's FragmentStateAdapter resumes only
 * the current page, the animation plays only on the visible page and restarts each time that page
 * comes back.
 */
package com.dalrolio.android.projectsworkspace.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookTextView

/**
 * Fragment providing content for one of carousel items.
 */
internal class OnboardingContentFragment : Fragment(R.layout.fragment_onboarding_content) {
    /**
     * Held only between onViewCreated and onDestroyView.
     */
    private var animationView: LottieAnimationView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if there are no arguments or no content under the key. The parent's adapter
        // always sets it.
        val content = requireNotNull(requireArguments().getParcelable<OnboardingContent>(argKeyContent))
        view.findViewById<CookbookTextView>(R.id.title)?.setText(content.titleRes)
        view.findViewById<CookbookTextView>(R.id.message)?.setText(content.messageRes)
        animationView = view.findViewById<LottieAnimationView>(R.id.animation)?.apply {
            setAnimation(content.animationAssetName)
            contentDescription = view.context.getString(content.animationDescriptionRes)
        }
    }

    override fun onPause() {
        animationView?.pauseAnimation()
        // Rewinding to 0 makes the next resume play from the first frame.
        animationView?.progress = 0f
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        animationView?.resumeAnimation()
    }

    override fun onDestroyView() {
        // Drops the reference so the fragment does not keep the destroyed view's animation.
        animationView = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Key shared with the pager adapter that builds these pages.
         */
        const val argKeyContent = "arg_key_content"
    }
}
