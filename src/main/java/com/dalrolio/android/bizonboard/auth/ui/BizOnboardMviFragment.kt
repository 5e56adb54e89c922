package com.dalrolio.android.bizonboard.auth.ui

import android.view.View
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvi.view.AutoMviFragment

/**
 * The base of the business owners' sign-up and log-in steps: an MVI view whose presenter takes its
 * actions and posts its view states; [viewBinder] binds its views, looked up once its view exists.
 */
abstract class BizOnboardMviFragment<Action : Any, ViewState : Any> : AutoMviFragment<Action, ViewState>() {

    /** Binds the step's views. */
    val viewBinder = ViewBinder()

    /** The step's presenter; a step whose presenter is a state machine creates it in [createStateMachine]. */
    override fun createPresenter(): AutoMviPresenter<Action, ViewState> = createStateMachine()

    open fun createStateMachine(): AutoMviPresenter<Action, ViewState> =
        throw UnsupportedOperationException("${javaClass.simpleName} creates no presenter")

    inner class ViewBinder {
        fun <V : View> bind(id: Int): Lazy<V> = viewHelper.bindView(id)
    }
}
