package com.dalrolio.android.cookbook

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A prompt shows its title, message and answers; an answer runs its action and closes the prompt.
 */
@RunWith(RobolectricTestRunner::class)
class CookbookPromptTest {

    @Test
    fun anAnswerRunsItsActionAndClosesThePrompt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var exits = 0
        var dismissals = 0
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
            CookbookPrompt.Builder.Content.Title("Leave without saving?"),
            CookbookPrompt.Builder.Content.Body("Your review is not saved."))
        builder.buttons = CookbookPrompt.Builder.Buttons(
            CookbookPrompt.Builder.Buttons.Button("OK", style = R.style.Cookbook_Button_Primary),
            CookbookPrompt.Builder.Buttons.Button("Exit without saving", { exits++ }))
        builder.isCancelable = false
        builder.onDismissListener = { dismissals++ }
        val prompt = builder.build()
        prompt.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()

        val texts = texts(prompt.dialog!!.window!!.decorView)
        assertTrue(texts.containsAll(listOf("Leave without saving?", "Your review is not saved.", "OK", "Exit without saving")))
        assertFalse(prompt.isCancelable)

        val exit = buttons(prompt.dialog!!.window!!.decorView).first { it.text == "Exit without saving" }
        exit.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, exits)
        assertEquals(1, dismissals)
        assertFalse(prompt.isAdded)
    }

    @Test
    fun aPromptKeepsItsWordsAndAnswersWhenTheScreenRotates() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        var exits = 0
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
            CookbookPrompt.Builder.Content.Title("Leave without saving?"),
            CookbookPrompt.Builder.Content.Body("Your review is not saved."))
        builder.buttons = CookbookPrompt.Builder.Buttons(
            CookbookPrompt.Builder.Buttons.Button("Exit without saving", { exits++ }))
        builder.build().show(controller.get().supportFragmentManager, "prompt")
        controller.get().supportFragmentManager.executePendingTransactions()

        controller.recreate()
        ShadowLooper.idleMainLooper()

        val prompt = controller.get().supportFragmentManager.findFragmentByTag("prompt") as CookbookPrompt
        val decor = prompt.dialog!!.window!!.decorView
        assertTrue(texts(decor).containsAll(listOf("Leave without saving?", "Your review is not saved.", "Exit without saving")))
        buttons(decor).single().performClick()
        assertEquals(1, exits)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
