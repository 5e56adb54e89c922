package com.dalrolio.android.mvp

import android.view.View
import androidx.fragment.app.Fragment
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.panels.ErrorPanel

/**
 * The base of the fragments of the MVP screens: their presenters live as long as the fragment,
 * and the loading spinner and error panel are the host activity's.
 */
abstract class YelpMvpFragment : Fragment() {

    /** A presenter tied to the fragment: destroyed with it. */
    interface Presenter {
        fun onDestroy()
    }

    private val presenters = ArrayList<Presenter>()

    val yelpActivity: YelpActivity
        get() = requireActivity() as YelpActivity

    fun addPresenter(presenter: Presenter) {
        presenters.add(presenter)
    }

    fun findViewById(id: Int): View? = view?.findViewById(id)

    fun enableLoading() {
        yelpActivity.enableLoading()
    }

    fun disableLoading() {
        yelpActivity.disableLoading()
    }

    /** Shows the screen's error panel for the error; its retry refreshes the fragment. */
    fun populateError(exception: YelpException) {
        yelpActivity.populateError(ErrorType.getTypeFromException(exception)) { onRefresh() }
    }

    fun populateError(errorType: ErrorType, listener: ErrorPanel.ErrorPanelListener) {
        yelpActivity.populateError(errorType, listener)
    }

    /** Loads the fragment's content again; the error panel's retry calls it. */
    open fun onRefresh() {
    }

    override fun onDestroy() {
        for (presenter in presenters) {
            presenter.onDestroy()
        }
        presenters.clear()
        super.onDestroy()
    }
}
