package com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspage

import com.dalrolio.android.connectmodels.ConnectPost

/** View events of a post details page; the CTA payloads go on to the post view unchanged. */
sealed class BusinessPostDetailsPageEvent {
    data class CtaButtonClicked(val businessPost: Any) : BusinessPostDetailsPageEvent()
    data class CtaButtonClickedWithCallLocations(val callToAction: Any) : BusinessPostDetailsPageEvent()
    data class CtaButtonClickedWithSimpleCall(val callToAction: Any) : BusinessPostDetailsPageEvent()
    data class CtaButtonClickedWithDirections(val callToAction: Any) : BusinessPostDetailsPageEvent()
    data class CtaButtonClickedWithoutLink(val businessInfo: Any) : BusinessPostDetailsPageEvent()
    data class CtaButtonClickedWithLink(val callToAction: Any) : BusinessPostDetailsPageEvent()

    /** The heart of [post] was tapped; null when the page shows no post. */
    data class HeartButtonTapped(val post: ConnectPost?) : BusinessPostDetailsPageEvent()

    object LeftTapped : BusinessPostDetailsPageEvent()
    object RightTapped : BusinessPostDetailsPageEvent()
    object TouchPressed : BusinessPostDetailsPageEvent()
    object TouchReleased : BusinessPostDetailsPageEvent()
}
