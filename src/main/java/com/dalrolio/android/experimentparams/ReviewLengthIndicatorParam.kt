package com.dalrolio.android.experimentparams

import com.dalrolio.android.experiments.bunsen.BunsenParam

/**
 * The length indicator the write-a-review screen shows (a ReviewLengthIndicatorType name); none
 * unless Bunsen serves one.
 */
object ReviewLengthIndicatorParam : BunsenParam<String> {
    override val paramName = "war_review_length_indicator"
    override val defaultValue = "NONE"
    override val value: String get() = bunsen.getStringParam(this)
}
