package com.dalrolio.android.consumer.feature.servicesconcierge

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The services concierge opened by its intent: its fragment fills the screen with its options
 * menu, and the real-businesses toggle setting is handed to it with the intent's arguments; its
 * manage memory opens the memory screen.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesConciergeScreenTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theConciergeOpensWithItsMenuAndTheToggleSetting() {
        AppData.instance().settings().preferences.edit().putBoolean("services_concierge_show_real_biz_toggle", true).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityServicesConcierge::class.java).putExtra("source", "home")
        val screen = Robolectric.buildActivity(ActivityServicesConcierge::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val fragment = screen.supportFragmentManager.findFragmentById(R.id.content_frame_nav_root) as ServicesConciergeFragment
        assertEquals(true, fragment.requireArguments().getBoolean("show_real_biz_toggle"))
        val root = find(screen.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        val texts = texts(root.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(R.string.manage_memory), screen.getString(R.string.learn_more))))
    }

    @Test
    fun manageMemoryOpensTheMemoryScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityServicesConcierge::class.java)
        val screen = Robolectric.buildActivity(ActivityServicesConcierge::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val root = find(screen.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        val item = clickable(root.semanticsOwner.unmergedRootSemanticsNode, screen.getString(R.string.manage_memory))!!
        item.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val memory = screen.supportFragmentManager.findFragmentByTag("UserMemoryFragment")!!
        assertEquals("service_concierge", memory.requireArguments().getString("entry_point"))
    }

    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && texts(node).contains(text)) node
        else node.children.firstNotNullOfOrNull { clickable(it, text) }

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
