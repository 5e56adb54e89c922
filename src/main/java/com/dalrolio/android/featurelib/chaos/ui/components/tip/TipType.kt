/*
 * Lists tip layout variants, each carrying its raw string form in rawValue.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.tip

enum class TipType(
    public final val rawValue: String
) {
    DEFAULT("default"),
    STACK_LINK("stack-link"),
    STACK_BUTTON("stack-button"),
    SIDE_LINK("side-link"),
    SIDE_BUTTON("side-button");

    public companion object
}
