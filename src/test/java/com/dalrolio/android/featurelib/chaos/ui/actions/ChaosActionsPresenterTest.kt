package com.dalrolio.android.featurelib.chaos.ui.actions

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactionmodels.ShowFloatingActionButtonAction
import com.dalrolio.android.chaosactions.ActionHandler
import com.dalrolio.android.chaosactions.ActionsResolver
import com.dalrolio.android.chaosactions.CloseViewModel
import com.dalrolio.android.chaosactions.ViewEventHandler
import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaoslisteners.ActionsListener
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.featurelib.chaos.data.datasets.ChaosDatasetV1
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel
import com.dalrolio.android.featurelib.chaos.ui.components.button.ChaosButtonV1
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** A CHAOS button's tap runs its actions through the actions presenter; an unknown action type is skipped. */
class ChaosActionsPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    private class Screen : ActionsListener {
        val calls = mutableListOf<Any>()
        override fun openUrl(url: String) { calls.add(url) }
        override fun closeView(model: CloseViewModel) { calls.add(model) }
        override fun scrollToAnchor(anchorId: String) { calls.add(anchorId) }
        override fun openModal(modalViewId: String) { calls.add(modalViewId) }
        override fun openSubsequentView(model: OpenSubsequentViewModel) { calls.add(model) }
        override fun showFloatingActionButton(action: ShowFloatingActionButtonAction) { calls.add(action) }
        override fun showToast(model: ShowToastModel) { calls.add(model) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun buttonTapShowsItsToastOpensTheNextViewAndSetsItsProperty() {
        val handler = ViewEventHandler()
        val skipped = mutableListOf<String>()
        startKoin {
            modules(module {
                single { handler }
                single<ActionsResolver> { object : ActionsResolver { override fun resolve(dataset: ChaosDatasetV1) = dataset.rows } }
                single<EventPublisher> { object : EventPublisher { override fun publish(event: Any) = Unit } }
            })
        }
        val bus = EventBusRx(Immediate)
        val store = ChaosPropertyStore(ChaosPropertyStore())
        val screen = Screen()
        ChaosActionsPresenter(bus, store, screen)

        val json = """{"data":{"text":"Follow","type":"primary","onClick":[
            {"actionType":"chaos.show-toast.v1","value":"{\"type\":\"success\",\"title\":\"Followed\"}"},
            {"actionType":"chaos.confetti.v9","value":"{}"},
            {"actionType":"chaos.set-property-value.v1","value":"{\"property\":{\"name\":\"following\",\"scope\":\"view\"},\"value\":{\"dataType\":\"boolean\",\"data\":\"true\"}}"},
            {"actionType":"chaos.open-subsequent-view.v1","value":"{\"iri\":\"followed-view\"}"}]}}"""
        val button = Moshi.Builder().build().adapter(ChaosButtonV1::class.java).fromJson(json)!!
        val model = button.toButtonModel(handler.createInvoker(bus) { skipped.add(it.actionType) })
        assertEquals("Follow", model.model.text)

        model.model.onButtonPress()

        assertEquals(listOf("chaos.confetti.v9"), skipped)
        assertEquals(2, screen.calls.size)
        val toast = screen.calls[0] as ShowToastModel
        assertEquals(ShowToastModel.Type.SUCCESS, toast.type)
        assertEquals(ShowToastModel.Duration.SHORT, toast.duration)
        assertEquals("Followed", toast.title)
        assertEquals(OpenSubsequentViewModel("followed-view"), screen.calls[1])
        assertEquals(true, store.getPropertyValue("following"))
    }

    @Test
    fun aViewPropertySetToNullHidesTheClientsValue() {
        val client = ChaosPropertyStore()
        client.setPropertyValue("following", true)
        val view = ChaosPropertyStore(client)
        view.setPropertyValue("following", null)
        assertEquals(null, view.getPropertyValue("following"))
    }
}
