package com.dalrolio.android.messaging.scheduling

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.messaging.MessagingKoinModule
import com.dalrolio.android.schedulingdata.AppointmentProjectStore
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A project's appointment confirmation: it loads the project and the user's contact details, refuses
 * missing contact fields, and confirms the chosen time range with the details typed.
 */
@RunWith(RobolectricTestRunner::class)
class AppointmentConfirmationPresenterTest {
    private val server = MockWebServer()
    private val received = CopyOnWriteArrayList<RecordedRequest>()

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                received.add(request)
                return when (request.requestUrl!!.encodedPath) {
                    "/messaging/project/p1/v1" -> MockResponse().setBody("""{"businesses": {"b1": {"quote_type":
                        "request_in_person_consultation", "quote_availability": {"ranges": [{"id": "r0"}, {"id": "r1"}]}}}}""")
                    "/user/scheduling/contact_details/autofill" -> MockResponse().setBody(
                        """{"first_name": "Ann", "last_name": "Lee", "phone_number": "4155550100"}""")
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        MessagingKoinModule.load()
    }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun open(): Pair<EventBusRx, List<Any>> {
        val bus = EventBusRx(Immediate)
        val states = CopyOnWriteArrayList<Any>()
        bus.subscribeStates { states.add(it) }
        val store = AppointmentProjectStore(SavedStateHandle(mapOf("project_id" to "p1", "business_id" to "b1",
            "conversation_id" to "c1", "quote_availability_range_id" to "r1")))
        val presenter = AppointmentConfirmationPresenter(bus, store)
        presenter.onCreate(object : LifecycleOwner {
            override val lifecycle: Lifecycle = LifecycleRegistry(this)
        })
        waitFor { states.any { it is AppointmentConfirmationState.Loaded } }
        return bus to states
    }

    @Test
    fun loadsTheProjectAndConfirmsTheChosenTimeWithTheDetailsTyped() {
        val (bus, states) = open()
        val loaded = states.filterIsInstance<AppointmentConfirmationState.Loaded>().single()
        assertEquals("Ann", loaded.contactDetails.firstName)
        assertEquals("r1", loaded.availability!!.id)

        bus.post(AppointmentConfirmationEvent.PrimaryButtonClicked("Ann", "Lee", "4155550100", "ann@example.com", "1 Main St"))
        waitFor { states.contains(AppointmentConfirmationState.Confirmed) }
        val sent = received.single { it.requestUrl!!.encodedPath == "/messaging/project/p1/confirm_availability/v1" }
        val body = sent.body.readUtf8()
        assertEquals("POST", sent.method)
        assertTrue(body, body.contains("conversation_id=c1") && body.contains("quote_availability_range_id=r1"))
        assertTrue(body, body.contains("contact_last_name=Lee") && body.contains("contact_address=1+Main+St"))
    }

    @Test
    fun missingContactDetailsAreRefusedBeforeAnythingIsSent() {
        val (bus, states) = open()
        bus.post(AppointmentConfirmationEvent.PrimaryButtonClicked("Ann", " ", "4155550100", null, "1 Main St"))
        bus.post(AppointmentConfirmationEvent.PrimaryButtonClicked("Ann", "Lee", "not a phone", null, "1 Main St"))
        // an in-person consultation needs the address
        bus.post(AppointmentConfirmationEvent.PrimaryButtonClicked("Ann", "Lee", "4155550100", null, " "))
        waitFor { states.filterIsInstance<AppointmentConfirmationState.ValidationError>().size == 3 }
        assertEquals(listOf(ValidationFields.LAST_NAME, ValidationFields.PHONE_NUMBER_INVALID, ValidationFields.ADDRESS),
            states.filterIsInstance<AppointmentConfirmationState.ValidationError>().map { it.field })
        assertTrue(received.none { it.requestUrl!!.encodedPath.endsWith("confirm_availability/v1") })
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
