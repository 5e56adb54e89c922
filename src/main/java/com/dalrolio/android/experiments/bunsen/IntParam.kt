package com.dalrolio.android.experiments.bunsen

/**
 * Whole-number params.
 */
enum class IntParam(override val paramName: String, override val defaultValue: Int) : BunsenParam<Int> {
    SHOW_MORE_YNRA("show_more_ynra", 0);

    override val value: Int get() = bunsen.getIntParam(this)
}
