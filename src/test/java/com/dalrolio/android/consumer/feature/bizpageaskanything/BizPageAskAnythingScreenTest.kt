package com.dalrolio.android.consumer.feature.bizpageaskanything

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.consumer.feature.bizpageaskanything.navigation.deeplink.BizPageAskAnythingUrlCatcherActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Ask anything, opened by its link: a question typed is sent for the link's business and the answer shown. */
@RunWith(RobolectricTestRunner::class)
class BizPageAskAnythingScreenTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        AppData.instance().settings().setApiRoots(server.url("/").toString(), server.url("/").toString())
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun aQuestionIsSentForTheLinksBusinessAndItsAnswerShown() {
        server.enqueue(MockResponse().setBody("""{"events": [{"event_type": "BOT_PLAIN_MESSAGE", "encid": "m1", "text": "Yes, a vegan menu."}]}"""))
        val root = openAndAsk("Any vegan food?")

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/business/ask_anything", request.requestUrl!!.encodedPath)
        assertEquals("business_id=b1&question=Any+vegan+food%3F", request.body.readUtf8())
        awaitTexts(root) { "Yes, a vegan menu." in it }
        assertEquals(listOf("Any vegan food?", "Yes, a vegan menu."), texts(root).filter { it.endsWith("?") || it.endsWith(".") })
    }

    @Test
    fun anAnswerThatCantBeHadIsToldAndTheQuestionStays() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val root = openAndAsk("Open late?")

        server.takeRequest(5, TimeUnit.SECONDS)!!
        for (i in 0 until 30) {
            idle()
            if (ShadowToast.getLatestToast() != null) break
        }
        assertEquals("No answer could be had. Try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(true, "Open late?" in texts(root))
    }

    private fun openAndAsk(question: String): ViewRootForTest {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///bizpageaskanything?biz_id=b1"))
        val catcher = Robolectric.buildActivity(BizPageAskAnythingUrlCatcherActivity::class.java, link).setup().get()
        val opened = shadowOf(catcher).nextStartedActivity
        assertEquals(ActivityBizPageAskAnything::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(ActivityBizPageAskAnything::class.java, opened).setup().visible().get()
        idle()
        val root = find(screen.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(question))
        idle()
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Ask" in textsOf(it) }
            .config[SemanticsActions.OnClick].action!!()
        idle()
        return root
    }

    private fun awaitTexts(root: ViewRootForTest, done: (List<String>) -> Boolean) {
        for (i in 0 until 50) {
            idle()
            if (done(texts(root))) return
        }
    }

    private fun texts(root: ViewRootForTest): List<String> = nodes(root).flatMap { textsOf(it) }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { textsOf(it) }.takeIf { node.config.getOrNull(SemanticsActions.OnClick) != null }.orEmpty()

    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all.add(node)
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), test)?.let { return it }
            }
        }
        return null
    }

    private fun idle() {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
