/*
 * Handles success of footer-submitted saves. For PAGE it records the save on the current page and
 * then advances; for FINAL_PAGE_NO_SELECTION it finishes the flow. Recording must come first,
 * because advancing changes currentPageNum.
 */
package com.dalrolio.android.preferences.ui

import io.reactivex.functions.Action

class SavePreferencesAction(private val type: AddPreferencesPresenter.Type, private val presenter: AddPreferencesPresenter) : Action {
    override fun run() {
        when (type) {
            AddPreferencesPresenter.Type.PAGE -> {
                presenter.hasUserSavedAnyPref = true
                presenter.hasPrefBeenSavedBefore[presenter.currentPageNum - 1] = true
                presenter.advanceToNextPage()
            }
            AddPreferencesPresenter.Type.FINAL_PAGE_NO_SELECTION -> {
                AddPreferencesPresenter.finishFlow(presenter)
            }
        }
    }
}
