package com.dalrolio.android.messaging.qoc.questionview

import android.view.View
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookCheckbox
import com.dalrolio.android.r3.a
import com.dalrolio.android.s3.b

/**
 * Replaces the label of the click action (id 16) so it says what a tap will do: "uncheck" when the
 * box is checked, otherwise "check".
 */
class CheckboxAccessibilityDelegate(private val checkbox: CookbookCheckbox) : a() {
    override fun d(host: View, info: b) {
        super.d(host, info)
        info.b(b.a(16,
                host.resources.getText(if (checkbox.isChecked) R.string.uncheck else R.string.check)))
    }
}
