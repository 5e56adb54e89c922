package com.dalrolio.android.consumer.featurelib.mediaupload.ui.reporting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.appdata.AppData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Reporting a business photo: the reasons sheet asks the API for the photo's flag reasons and lists
 * them; a reason picked opens the detail sheet with that reason. A failed request closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessMediaFlagReasonsBottomSheetTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    private fun showSheet(): BusinessMediaFlagReasonsBottomSheetFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = BusinessMediaFlagReasonsBottomSheetFragment()
        sheet.arguments = bundleOf("extra_is_video" to false, "extra_media_id" to "photo-1")
        sheet.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePhotosReasonsAreListedAndAPickedOneOpensTheDetailSheet() {
        server.enqueue(MockResponse().setBody("""{"reasons": [
            {"code": "spam", "description": "It's spam"},
            {"code": "not_relevant", "description": "It isn't about this business"}]}"""))
        val sheet = showSheet()
        waitUntil { texts(sheet.requireView()).contains("It isn't about this business") }

        val path = server.takeRequest().path!!
        assertTrue(path, path.startsWith("/flag/reasons") && path.contains("flag_type=business_photo"))
        click(sheet.requireView(), "It isn't about this business")
        shadowOf(Looper.getMainLooper()).idle()

        val detail = sheet.childFragmentManager.fragments.single() as BusinessMediaFlagReasonsDetailBottomSheetFragment
        assertEquals("not_relevant", detail.requireArguments().getString("extra_reason_code"))
        assertEquals("photo-1", detail.requireArguments().getString("extra_media_id"))
        assertTrue(texts(detail.requireView()).contains("It isn't about this business"))
    }

    @Test
    fun aFailedRequestClosesTheSheet() {
        server.enqueue(MockResponse().setResponseCode(500))
        val sheet = showSheet()
        waitUntil { !sheet.isAdded }
        assertEquals(1, server.requestCount)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aSheetShownWithoutItsPhotoClosesItself() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = BusinessMediaFlagReasonsBottomSheetFragment()
        sheet.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(sheet.isAdded)
        assertEquals(0, server.requestCount)
    }

    private fun root(view: View): SemanticsNode =
        (find(view) { it is ViewRootForTest } as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun click(view: View, text: String) {
        clickable(root(view), text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && texts(node).contains(text)) node
        else node.children.firstNotNullOfOrNull { clickable(it, text) }

    private fun texts(view: View): List<String> = find(view) { it is ViewRootForTest }?.let { texts(root(view)) }.orEmpty()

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
