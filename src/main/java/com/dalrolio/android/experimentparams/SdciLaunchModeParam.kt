package com.dalrolio.android.experimentparams

import com.dalrolio.android.experiments.bunsen.BunsenParam

/**
 * Whether the questions about a business come before its review (an SdciLaunchMode name); off
 * unless Bunsen serves another.
 */
object SdciLaunchModeParam : BunsenParam<String> {
    override val paramName = "war_sdci_launch_mode"
    override val defaultValue = "disabled"
    override val value: String get() = bunsen.getStringParam(this)
}
