/*
 * Holds the shape of a home category icon shortcut. Its image can come from a local drawable, a
 * path or a URL, and it is tagged with a ShortcutType.
 */
package com.dalrolio.android.home.bentocomponents.categoryicons

import androidx.annotation.DrawableRes
import com.dalrolio.android.educator.EducatorProperty

class HomeCategoryIconsContract {

    /**
     * The constructor is internal, so only code in the same module can create instances. subtext
     * and educatorProperty default to null.
     */
    data class Data internal constructor(
        val alias: String,
        @DrawableRes val imageResource: Int?, // used for local icons
        val imagePath: String?,
        val imageUrl: String?,
        val shortcutType: ShortcutType,
        val term: String,
        val title: String,
        val subtext: String? = null,
        val educatorProperty: EducatorProperty? = null,
    ) {
        enum class ShortcutType {
            COMMON,
            CATEGORY,
            BUSINESS,
            CHAIN,
            RESERVATION,
            PLATFORM,
            PLATFORM_DELIVERY
        }
    }
}
