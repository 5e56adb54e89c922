/*
 * Defines four slideshow kinds, each paired with a lowercase string value.
 */
package com.dalrolio.android.home.model.app.inappeducation

enum class SlideshowType(val value: String) {
    DEFAULT("default"),
    NON_AUTO_ROTATE("non_auto_rotate"),
    AUTO_ROTATE("auto_rotate"),
    VARIABLE_AUTO_ROTATE("variable_auto_rotate");

    /**
     * Empty companion lets extensions be declared on SlideshowType.Companion.
     */
    companion object
}
