package com.dalrolio.android.populardishes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalrolio.android.viewmodels.PopularDishesViewModel

/**
 * One page a dish, titled with its name. The dish's own page (PopularDishesTabFragment) is not in
 * the build yet, so each page is empty until it joins.
 */
class PopularDishesPagerAdapter(fragmentManager: FragmentManager, private val viewModel: PopularDishesViewModel) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = viewModel.popularDishNames?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? = viewModel.popularDishNames?.get(position)

    override fun getItem(position: Int) = Fragment()
}
