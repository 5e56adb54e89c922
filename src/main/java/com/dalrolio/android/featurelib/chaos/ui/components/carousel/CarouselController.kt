package com.dalrolio.android.featurelib.chaos.ui.components.carousel

import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController

/** The carousel's list controller in the form its holder calls it: the components it shows. */
internal val CaptionComponentViewController.count: Int get() = componentCount()

internal val CaptionComponentViewController.items: List<Component> get() = (0 until componentCount()).map { getComponent(it) }

internal fun CaptionComponentViewController.addItem(component: Component) = addComponent(component)

internal fun CaptionComponentViewController.remove(component: Component) {
    removeComponent(component)
}

/** The list takes back the layout (scroll position) it had when [disconnect]ed. */
internal fun CaptionComponentViewController.connect() = restoreState()

internal fun CaptionComponentViewController.disconnect() = saveState()
