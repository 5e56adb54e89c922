package com.dalrolio.android.consumer.debugmenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The debug menu (opened by no code of the app) shows its config groups under their names. */
@RunWith(RobolectricTestRunner::class)
class ActivityConfigComposeTest {

    @Test
    fun theMenuShowsItsConfigGroups() {
        val screen = Robolectric.buildActivity(ActivityConfigCompose::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val root = find(screen.window.decorView) as ViewRootForTest
        assertEquals(listOf("Main config", "Networking", "Experimentation", "Tracking", "Feature testing", "Preview",
            "Debug options", "System info", "Old config"), texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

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
