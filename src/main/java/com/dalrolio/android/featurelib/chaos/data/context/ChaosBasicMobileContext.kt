package com.dalrolio.android.featurelib.chaos.data.context

/**
 * The context every Chaos screen request carries: the screen's scale and, when the screen declared
 * them, its source, window and font contexts.
 */
data class ChaosBasicMobileContext(
    val screenScale: Float,
    val sourceContext: ChaosSourceContext?,
    val windowContext: ChaosWindowContext?,
    val fontContext: ChaosDynamicFontContext?,
) {
    @Transient
    val contextType: String = CONTEXT_TYPE

    companion object {
        const val CONTEXT_TYPE = "chaos.mobile-context.basic.v1"
    }
}
