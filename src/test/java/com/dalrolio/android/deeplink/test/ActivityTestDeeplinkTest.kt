package com.dalrolio.android.deeplink.test

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A deep link typed into the tester opens the app's screen that catches it, or the tester says none does. */
@RunWith(RobolectricTestRunner::class)
class ActivityTestDeeplinkTest {

    @Test
    fun aCaughtLinkOpensItsScreenAndAnUnknownOneIsTold() {
        val screen = Robolectric.buildActivity(ActivityTestDeeplink::class.java).setup().visible().get()
        val root = find(screen.window.decorView) as ViewRootForTest

        open(root, "yelp:///questions/b1")
        assertEquals("yelp:///questions/b1", shadowOf(screen).nextStartedActivity.dataString)

        open(root, "nowhere://questions/b1")
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(texts(root.semanticsOwner.unmergedRootSemanticsNode).contains("No screen of the app opens this link"))
    }

    private fun open(root: ViewRootForTest, link: String) {
        idle()
        val nodes = all(root.semanticsOwner.unmergedRootSemanticsNode)
        nodes.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(link))
        idle()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsActions.SetText !in it.config }
            .config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(node: SemanticsNode): List<String> = all(node).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }
    }

    private fun find(view: View): View? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
