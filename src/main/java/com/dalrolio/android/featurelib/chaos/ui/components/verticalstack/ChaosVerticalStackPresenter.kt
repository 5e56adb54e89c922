package com.dalrolio.android.featurelib.chaos.ui.components.verticalstack

/** How a vertical stack sizes its card in its row. */
class ChaosVerticalStackPresenter(
    private val widthMode: WidthMode,
    private val fillsHeight: Boolean,
) {
    /** The card's width: the row's, the screen's less a margin (dp), a fixed width (dp), or its content's. */
    sealed class WidthMode {
        object FillWidth : WidthMode()
        data class ScreenWidth(val margin: Int?) : WidthMode()
        data class FixedWidth(val width: Int) : WidthMode()
        object WrapWidth : WidthMode()
    }

    fun widthMode(): WidthMode = widthMode

    fun isWrapContentHeight(): Boolean = !fillsHeight

    fun isMatchParentHeight(): Boolean = fillsHeight
}
