package com.dalrolio.android.viewbinding

import com.dalrolio.android.presentation.Presenter

/**
 * Creates the presenter of a view.
 */
interface PresenterFactory<Event> {
    fun createPresenter(): Presenter<Event>
}
