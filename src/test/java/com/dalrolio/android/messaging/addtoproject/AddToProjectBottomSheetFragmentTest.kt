package com.dalrolio.android.messaging.addtoproject

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.projectrequests.AddToProjectListener
import com.dalrolio.android.projectrequests.AddToProjectRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The add-to-project sheet shows the project a business was not asked on yet and, on "send
 * request", sends the project to that business and shows its success; a project that can't be
 * loaded is said so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class AddToProjectBottomSheetFragmentTest {
    private val server = MockWebServer()

    /** The screen that opens the sheet, where its choices lead. */
    class HostActivity : FragmentActivity(), AddToProjectListener {
        override fun navigateToQoc() = Unit
        override fun openConversation(conversationId: String) = Unit
        override fun openProject(projectId: String) = Unit
        override fun openProjectDetails(projectId: String) = Unit
    }

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        GlobalContext.get().get<AddToProjectRepository>().params.apply {
            put("project_id", "p1")
            put("business_id", "b1")
        }
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheProjectAndSendsItToTheBusiness() {
        server.enqueue(MockResponse().setBody("""{"project": {"id": "p1", "name": "Kitchen remodel",
            "created_time": 1700000000, "quote_request_count": 2}, "active_connections": [{"business_id": "b9"}]}"""))
        server.enqueue(MockResponse().setBody("""{"connected_business_ids": ["b1"]}"""))
        val sheet = open()
        assertEquals("/messaging/project/p1/actions/v1", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        val view = sheet.requireView()
        waitFor { view.findViewById<TextView>(R.id.in_progress_notification_title_text).text.isNotEmpty() }
        assertEquals("Need another quote for this project?", view.findViewById<TextView>(R.id.header).text.toString())
        assertEquals("2 quotes requested", view.findViewById<TextView>(R.id.in_progress_notification_info_text).text.toString())
        val send = view.findViewById<TextView>(R.id.add_to_project_primary_button)
        assertEquals("Send request", send.text.toString())

        send.performClick()
        val request = awaitRequest()
        assertEquals("/messaging/project/p1/connections/v1", request.path)
        val body = URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("""connections=[{"business_id":"b1","is_opted_in":true}]"""))
        assertTrue(body, body.contains("source=ADD_TO_PROJECT"))
        waitFor { view.findViewById<TextView>(R.id.header).text.toString() == "Request sent! What's next?" }
        assertEquals("View replies", send.text.toString())
    }

    @Test
    fun aProjectThatCantBeLoadedIsSaidSo() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        open()
        server.takeRequest(10, TimeUnit.SECONDS)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
    }

    private fun open(): AddToProjectBottomSheetFragment {
        val host = Robolectric.buildActivity(HostActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val sheet = AddToProjectBottomSheetFragment()
        sheet.show(activity.supportFragmentManager, "add_to_project")
        idle()
        return sheet
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun awaitRequest(): RecordedRequest {
        for (i in 0 until 100) {
            idle()
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return server.takeRequest(1, TimeUnit.SECONDS)!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
