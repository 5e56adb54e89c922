package com.dalrolio.android.search.ui.mvimap

import android.os.Bundle
import android.view.View
import com.dalrolio.android.o0.FragmentSubscriptions
import com.dalrolio.android.tc0.ListItem

/**
 * Lightspeed version of [YelpMviMapFragment]
 * This version registers with the activity's fragment manager when its view
 * is created and unregisters when it is destroyed.
 */
abstract class YelpMviMapLightspeedFragment<T : ListItem> : YelpMviMapFragment<T>() {

    private var registered = false

    override fun onDestroy() {
        // Unregisters before super.onDestroy, while the activity can still be reached.
        FragmentSubscriptions.unregister(requireActivity().supportFragmentManager)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers after the view exists. Each registration is matched by the unregister in
        // onDestroy, not in onDestroyView.
        if (!registered) {
            FragmentSubscriptions.register(requireActivity().supportFragmentManager)
            registered = true
        }
    }
}
