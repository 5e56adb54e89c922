package com.dalrolio.android.activitymap.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.activitymap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.YearMonth

/** The month picker opens on the month it is given and hands back the month confirmed. */
@RunWith(RobolectricTestRunner::class)
class DatePickerDialogTest {

    @Test
    fun theConfirmedMonthIsHandedBack() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: YearMonth? = null
        DatePickerDialog.createDatePicker(YearMonth.of(2020, 3), object : DatePickerCallback {
            override fun onDatePicked(yearMonth: YearMonth) {
                picked = yearMonth
            }
        }).show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("March 2020", shadowOf(dialog).title.toString())
        val years = dialog.findViewById<NumberPicker>(R.id.year_picker)
        assertEquals("2020", years.displayedValues[years.value])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(YearMonth.of(2020, 3), picked)
    }

    @Test
    fun aRotatedPickerStillHandsBackTheMonthAndARestoredOneCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        var picked: YearMonth? = null
        DatePickerDialog.createDatePicker(YearMonth.of(2020, 3), object : DatePickerCallback {
            override fun onDatePicked(yearMonth: YearMonth) {
                picked = yearMonth
            }
        }).show(controller.get().supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val saved = Bundle()
        controller.saveInstanceState(saved)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("March 2020", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(YearMonth.of(2020, 3), picked)

        val restored = Robolectric.buildActivity(FragmentActivity::class.java).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(restored.supportFragmentManager.fragments.isEmpty())
    }
}
