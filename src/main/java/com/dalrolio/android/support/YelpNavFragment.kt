package com.dalrolio.android.support

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import com.dalrolio.android.util.YelpLog

/**
 * Fragment that looks up its [NavController] when it is created.
 *
 * @property navController The NavController associated with this fragment, or null if none was found.
 */
open class YelpNavFragment : YelpFragment() {

    @JvmField
    var navController: NavController? = null

    /**
     * Called when the fragment is first created.
     *
     * @param savedInstanceState A Bundle containing any saved state of the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            navController = findNavController()
        } catch (ise: IllegalStateException) {
            // A fragment outside a navigation graph makes findNavController throw; that case is
            // logged and navController stays null.
            YelpLog.v(this, "No nav controller found for this fragment $ise")
        }
    }

    /**
     * Finishes the activity if there is no NavController, or if navigating back fails
     * while [isMainFragment] is false.
     *
     * @param isMainFragment When true, the activity is only finished if there is no NavController.
     */
    fun finishIfNeeded(isMainFragment: Boolean) {
        val controller = navController
        if (controller == null) {
            activity?.finish()
        } else if (!isMainFragment && controller.popBackStack() == false) {
            activity?.finish()
        }
    }

}
