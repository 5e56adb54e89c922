package com.dalrolio.android.chaoslisteners

import com.dalrolio.android.chaosactionmodels.ShowFloatingActionButtonAction
import com.dalrolio.android.chaosactions.CloseViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel

/**
 * The screen's side of the actions presenter: what an action asks of the screen.
 */
interface ActionsListener {
    fun openUrl(url: String)
    fun closeView(model: CloseViewModel)
    fun scrollToAnchor(anchorId: String)
    fun openModal(modalViewId: String)
    fun openSubsequentView(model: OpenSubsequentViewModel)
    fun showFloatingActionButton(action: ShowFloatingActionButtonAction)
    fun showToast(model: ShowToastModel)
}
