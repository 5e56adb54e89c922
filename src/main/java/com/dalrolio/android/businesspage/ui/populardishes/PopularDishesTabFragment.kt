/*
 * Hosts one tab of popular dishes as a list fragment whose logic lives in a presenter.
 * createPresenter reads the tab position and a parcelled PopularDishesViewModel from the fragment
 * arguments. It passes them to PopularDishesTabPresenter along with the event bus and subscription
 * manager. The view is a single recycler view, bound to the same event bus the presenter receives.
 */
package com.dalrolio.android.businesspage.ui.populardishes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.componentlist.ComponentListBinder
import com.dalrolio.android.dishes.PopularDishesViewModel
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.support.automvi.view.YelpMviFragment

class PopularDishesTabFragment : YelpMviFragment<Any, Any>() {
    var position = 0
    override fun createPresenter(): MviPresenter<Any> {
        val arguments = arguments
        // Without arguments the tab falls back to position 0, and a missing viewModel entry gives
        // null, which the presenter accepts.
        position = if (arguments != null) arguments.getInt("position") else 0
        val eventBus = eventBusHolder.eventBus
        val subscriptionManager = getSubscriptionManager()
        val arguments1 = getArguments()
        val viewModel = arguments1?.getParcelable<PopularDishesViewModel>("viewModel")
        val activity = getYelpActivity()
        val bentoComponents = com.dalrolio.android.bento.components.a.c
        return PopularDishesTabPresenter(
            eventBus,
            subscriptionManager,
            viewModel,
            position,
            activity,
            bentoComponents
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.popular_dish_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // The binder is not stored in a field; it is created here from the recycler view and the
        // fragment's event bus.
        ComponentListBinder(recyclerView, eventBusHolder.eventBus)
    }
}
