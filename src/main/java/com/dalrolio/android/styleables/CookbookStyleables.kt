package com.dalrolio.android.styleables

import com.dalrolio.android.R

/**
 * Attribute sets the cookbook views read with obtainStyledAttributes; a view reads each attribute
 * by its index here. The attributes are declared in this order (values/attrs_cookbook.xml), which
 * keeps their ids ascending as obtainStyledAttributes needs.
 */
object CookbookStyleables {
    @JvmField
    val cookbookAlert = intArrayOf(
        R.attr.cookbookAlertElevation,
        R.attr.cookbookAlertBackgroundColor,
        R.attr.cookbookAlertTextColor,
        R.attr.cookbookAlertTintColor,
        R.attr.cookbookAlertLeftIcon,
        R.attr.cookbookAlertRightIcon,
        R.attr.cookbookAlertFullWidth,
        R.attr.cookbookAlertShowClose,
        R.attr.cookbookAlertButtonText,
        R.attr.cookbookAlertTitle,
        R.attr.cookbookAlertSubtitle,
        R.attr.cookbookAlertType
    )
}
