package com.dalrolio.android.populardishes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalrolio.android.ui.activities.populardishes.PopularDishesTabFragment
import com.dalrolio.android.viewmodels.PopularDishesViewModel
import com.dalrolio.android.viewmodels.TabViewModel

/** One page a dish, titled with its name, showing the dish (PopularDishesTabFragment). */
class PopularDishesPagerAdapter(fragmentManager: FragmentManager, private val viewModel: PopularDishesViewModel) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = viewModel.popularDishNames?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? = viewModel.popularDishNames?.get(position)

    override fun getItem(position: Int): Fragment = PopularDishesTabFragment.newInstance(
        position,
        TabViewModel(viewModel.businessId, viewModel.popularDishIds!![position], viewModel.popularDishNames!![position])
    )
}
