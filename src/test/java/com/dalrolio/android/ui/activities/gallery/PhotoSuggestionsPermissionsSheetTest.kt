package com.dalrolio.android.ui.activities.gallery

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The photo suggestions permission sheet (nothing shows it, checked: shown by hand): with two
 * buttons, allow and deny, each closing the sheet and telling its listener; with one, cancelling
 * counts as allowing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class PhotoSuggestionsPermissionsSheetTest {
    private val answers = ArrayList<String>()
    private val listener = object : PhotoSuggestionsPermissionsBottomSheetDialogFragment.Listener {
        override fun onPositiveButtonClick() {
            answers.add("allow")
        }

        override fun onNegativeButtonClick() {
            answers.add("deny")
        }
    }

    private fun show(twoButtons: Boolean): PhotoSuggestionsPermissionsBottomSheetDialogFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = PhotoSuggestionsPermissionsBottomSheetDialogFragment.newInstance(twoButtons, listener)
        sheet.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun withTwoButtonsDenyClosesTheSheetAndTellsTheListener() {
        val sheet = show(true)
        val view = sheet.requireView()
        assertEquals("Allow", view.findViewById<TextView>(R.id.positive_button).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.negative_button).visibility)

        view.findViewById<View>(R.id.negative_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("deny"), answers)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun withOneButtonCancellingCountsAsAllowing() {
        val sheet = show(false)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.negative_button).visibility)
        assertEquals("Got it", sheet.requireView().findViewById<TextView>(R.id.positive_button).text.toString())

        sheet.dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("allow"), answers)
    }
}
