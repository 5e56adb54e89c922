/*
 * Defines the shared state and binding contract for invisibiz panels laid out as a
 * ConstraintLayout.
 */
package com.dalrolio.android.messaging.invisibiz

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.apis.mobileapi.models.LocalAd
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.presenters.InvisibizPresenter

abstract class InvisibizViewBase(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    var presenter: InvisibizPresenter? = null
    var business: Business? = null
    var excludedIds: Set<String> = emptySet()
    var localAds: List<LocalAd> = emptyList()

    /**
     * Subclasses render the panel for the given business and treat a null business as its own
     * state.
     */
    abstract fun bindBusiness(business: Business?)
}
