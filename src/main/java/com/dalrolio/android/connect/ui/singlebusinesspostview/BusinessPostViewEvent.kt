package com.dalrolio.android.connect.ui.singlebusinesspostview

/** View events of the single-business post view and its pages. */
sealed class BusinessPostViewEvent {
    data class CtaButtonClickedWithCallLocations(val callToAction: Any) : BusinessPostViewEvent()
    data class CtaButtonClickedWithSimpleCall(val callToAction: Any) : BusinessPostViewEvent()
    data class CtaButtonClickedWithDirections(val callToAction: Any) : BusinessPostViewEvent()
    data class CtaButtonClickedWithoutLink(val businessInfo: Any) : BusinessPostViewEvent()
    data class CtaButtonClickedWithLink(val callToAction: Any) : BusinessPostViewEvent()

    object LeftTapped : BusinessPostViewEvent()
    object RightTapped : BusinessPostViewEvent()
    object TouchPressed : BusinessPostViewEvent()
    object TouchReleased : BusinessPostViewEvent()
}
