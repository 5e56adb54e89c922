package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.cookbook.CookbookAlert
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The revamped write-a-review screen in a host: a signed-in user's review typed, its stars picked
 * and posted reaches the API for the business; a post the API refuses shows the API's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class WarRevampFragmentTest {

    /** The screen the write-a-review screen is shown in. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        }
    }

    private val server = MockWebServer()
    private val posts = LinkedBlockingQueue<RecordedRequest>()
    private var postAnswer = MockResponse().setBody("""{"review": {"id": "r9", "rating": 4}, "is_converted_tip": false, "completed_tasks": []}""")

    @Before
    fun signIn() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/account/login") -> MockResponse().setBody("""{"user_id": "u1", "is_confirmed": true,
                        "session_token": "tok", "email": "ann@example.com", "expiry": 0, "message": {"code": 0}}""")
                    path.startsWith("/reviews/save") -> {
                        posts.add(request)
                        postAnswer
                    }
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        AppData.instance().loginManager.login("ann@example.com", "secret") { _, _ -> }
        idleUntil { AppData.instance().loginManager.isLoggedIn }
    }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun idleUntil(done: () -> Boolean) {
        var i = 0
        while (i++ < 1000 && !done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens the screen for business b1, types [text], picks 4 stars and presses post. */
    private fun writeAndPost(text: String): FragmentActivity {
        val screen = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        val fragment = WarRevampFragment().apply {
            arguments = Bundle().apply {
                putString("business_id", "b1")
                putString("review_source", "business/review/write/button_bar")
            }
        }
        screen.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val root = find(screen.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        val content = root.semanticsOwner.unmergedRootSemanticsNode
        node(content) { it.config.getOrNull(SemanticsActions.SetText) != null }!!
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
        val fourStars = screen.resources.getQuantityString(R.plurals.write_review_stars, 4, 4)
        click(node(content) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(fourStars) == true }!!)
        click(node(content) { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).contains(screen.getString(R.string.post_review))
        }!!)
        return screen
    }

    @Test
    fun aReviewTypedAndPostedIsSentForTheBusiness() {
        val text = "The flan is the best in town, the coffee is strong and the staff remember your name every time."
        writeAndPost(text)

        var post: RecordedRequest? = null
        idleUntil { posts.poll()?.also { post = it } != null }
        val body = post!!.body.readUtf8()
        assertTrue(body, body.startsWith("business_id=b1&text=The+flan+is+the+best+in+town"))
        assertTrue(body, body.contains("&rating=4&source=business%2Freview%2Fwrite%2Fbutton_bar"))
    }

    @Test
    fun aPostTheApiRefusesShowsItsError() {
        postAnswer = MockResponse().setBody("""{"error": {"code": "BAD_BUSINESS_ID"}}""")
        val screen = writeAndPost("The flan is the best in town, the coffee is strong and the staff remember your name every time.")

        var alert: CookbookAlert? = null
        idleUntil { (find(screen.window.decorView) { it is CookbookAlert } as CookbookAlert?).also { alert = it } != null }
        val subtitle = alert!!.findViewById<TextView>(R.id.cookbook_alert_subtitle)
        assertEquals(screen.getString(R.string.YPAPIErrorBadBusinessId), subtitle.text.toString())
        assertTrue(posts.poll(1, TimeUnit.SECONDS) != null)
    }

    @Test
    fun theDismissalSheetRestoredAfterTheAppWasStoppedCloses() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val fragment = WarRevampFragment().apply { arguments = Bundle().apply { putString("business_id", "b1") } }
        controller.get().supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        fragment.showDismissReasonsBottomSheet(WarRevampState.Prompt.DismissReasonsBottomSheet("b1", null))
        shadowOf(Looper.getMainLooper()).idle()
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val parcel = Parcel.obtain()
        parcel.writeBundle(saved)
        parcel.setDataPosition(0)

        val screen = Robolectric.buildActivity(Host::class.java).setup(parcel.readBundle(javaClass.classLoader)).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag("YnraDismissalReasonsBottomSheetFragment"))
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun node(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { node(it, test) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), test)?.let { return it }
            }
        }
        return null
    }
}
