package com.dalrolio.android.icons

import com.dalrolio.android.R

/**
 * The drawable an image question shows for an answer's image: the app's drawable that the image names
 * (by its name or its address's file name), else the placeholder.
 */
object AnswerMapper {
    fun getDrawableRes(image: String?, selected: Boolean): Int = runCatching {
        R.drawable::class.java.getField(image.orEmpty().substringAfterLast('/').substringBeforeLast('.')).getInt(null)
    }.getOrDefault(R.drawable.qoc_non_plah)
}
