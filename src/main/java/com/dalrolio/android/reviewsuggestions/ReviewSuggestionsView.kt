package com.dalrolio.android.reviewsuggestions

import com.dalrolio.android.bento.core.Component

/** The review suggestions screen: shows and removes the components its presenter gives. */
interface ReviewSuggestionsView {
    fun handleComponentAction(component: Component)

    fun removeComponent(component: Component)
}
