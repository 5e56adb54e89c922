package com.dalrolio.android.componentelements

import com.dalrolio.android.bento.core.Component

/** What a holder with a nested list binds: its view model and the component the nested list shows. */
class ComponentElement<P, VM>(val viewModel: VM, val content: Component)
