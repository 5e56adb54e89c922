package com.dalrolio.android.chaosactions

/** An action of [type] the app carries out itself, with its [value]. */
data class ClientActionModel(val type: String, val value: String?)

/** Scrolls the screen to [componentId]. */
data class ScrollToComponentModel(val componentId: String, val animated: Boolean)

/** A message shown to the user. */
data class MessageModel(val message: String, val isError: Boolean)
