package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.chaosactionmodels.ShowFloatingActionButtonAction
import com.dalrolio.android.chaosactions.CloseViewModel
import com.dalrolio.android.chaoslisteners.ActionsListener
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel

/** The conversation thread's side of the server-driven actions of its messages: none of them opens anything here. */
class ChaosActionCallback(private val presenter: ConversationThreadPresenter) : ActionsListener {
    override fun openUrl(url: String) {
    }

    override fun closeView(model: CloseViewModel) {
    }

    override fun scrollToAnchor(anchorId: String) {
    }

    override fun openModal(modalViewId: String) {
    }

    override fun openSubsequentView(model: OpenSubsequentViewModel) {
    }

    override fun showFloatingActionButton(action: ShowFloatingActionButtonAction) {
    }

    override fun showToast(model: ShowToastModel) {
    }
}
