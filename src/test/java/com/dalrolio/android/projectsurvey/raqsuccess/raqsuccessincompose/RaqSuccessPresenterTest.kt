package com.dalrolio.android.projectsurvey.raqsuccess.raqsuccessincompose

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.featuregate.FeatureGate
import com.dalrolio.android.messaging.qoc.MessagingUseCase
import com.dalrolio.android.raqsuccessmodel.RaqSuccessViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The request-sent screen picks its texts from the request's use case, the login and the invisibiz match count. */
class RaqSuccessPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun statesFor(model: RaqSuccessViewModel, gateOpen: Boolean): List<Any> {
        stopKoin()
        startKoin { modules(module { single<FeatureGate> { object : FeatureGate { override fun isEnabled() = gateOpen } } }) }
        val bus = EventBusRx(Immediate)
        val states = mutableListOf<Any>()
        bus.subscribeStates { states.add(it) }
        RaqSuccessPresenter(bus, model).onCreate(object : LifecycleOwner { override val lifecycle: Lifecycle get() = throw UnsupportedOperationException() })
        return states
    }

    @Test
    fun textsFollowUseCaseLoginAndMatches() {
        assertEquals(
            listOf(
                RaqSuccessState.HeaderText(R.string.qoc_success_header_message),
                RaqSuccessState.StepOneDetails(R.string.qoc_success_step_1_details_contact_agent),
                RaqSuccessState.StepTwoDetails(R.string.qoc_success_step_2_details_yelp),
                RaqSuccessState.StepThreeDetails(R.string.qoc_success_step_3_details_contact_agent),
                RaqSuccessState.ButtonText(R.string.qoc_success_button_project),
            ),
            statesFor(RaqSuccessViewModel(MessagingUseCase.CONTACT_AGENT, true, true, 2), gateOpen = false)
        )
        // A guest with invisibiz on but no matching business; the open gate turns the button into "next".
        assertEquals(
            listOf(
                RaqSuccessState.HeaderText(R.string.qoc_success_header_request),
                RaqSuccessState.StepOneDetails(R.string.qoc_success_step_1_details_request_consultation),
                RaqSuccessState.StepTwoDetails(R.string.qoc_success_step_2_details_email),
                RaqSuccessState.StepThreeDetails(R.string.qoc_success_step_3_details_no_invisibiz),
                RaqSuccessState.ButtonText(R.string.next),
            ),
            statesFor(RaqSuccessViewModel(MessagingUseCase.REQUEST_VIRTUAL_CONSULTATION, false, true, 0), gateOpen = true)
        )
    }
}
