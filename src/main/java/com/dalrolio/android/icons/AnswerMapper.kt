package com.dalrolio.android.icons

import com.dalrolio.android.R

/** The drawable an image question shows for an answer's image; the app carries no answer icons, so each shows the placeholder. */
object AnswerMapper {
    fun getDrawableRes(image: String?, selected: Boolean): Int = R.drawable.qoc_non_plah
}
