package com.dalrolio.android.qocpresenters

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.qoccontract.QuestionsOnComposerPresenter
import com.dalrolio.android.qoccontract.QuestionsOnComposerView
import com.dalrolio.android.qocmodel.QocV2ViewModel

/** Makes the presenter of the questions-on-composer screen. */
object QuestionsOnComposerPresenters {

    fun interface Factory {
        fun create(view: QuestionsOnComposerView, model: QocV2ViewModel, lifecycle: Lifecycle): QuestionsOnComposerPresenter
    }

    @JvmField
    var factory: Factory = Factory { view, model, lifecycle ->
        QuestionsOnComposerPresenterImpl(view, model, lifecycle, AppData.instance().messagingRepository)
    }
}
