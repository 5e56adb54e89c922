package com.dalrolio.android.ui.activities.reviews.suggestions

import androidx.fragment.app.Fragment

// Refers back to the owner's (Activity's) default ViewModelProvider.Factory
public class FragmentActivityViewModelFactory(
    private val fragment: Fragment
) : Function0<Any?> {
    /**
     * Resolved on each call, so the fragment must be attached to an activity then or
     * requireActivity throws.
     */
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
