/*
 * Adds an accessibility action to the host's node. Its label is the check or uncheck string,
 * chosen from the wrapped checkbox's current state.
 */
package com.dalrolio.android.messaging.qoc.questionview

import android.view.View
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookCheckbox
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CheckboxAccessibilityDelegate(private val checkbox: CookbookCheckbox) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The label is picked each time node info is built, so a checked box offers the uncheck
        // text and an unchecked box the check text; action id 16 is passed unchanged.
        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(16,
                host.resources.getText(if (checkbox.isChecked) R.string.uncheck else R.string.check)))
    }
}
