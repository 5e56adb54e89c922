/*
 * Handles footer actions on a single business post: CTA button clicks and heart toggles. A CTA
 * click is logged through the tracker first. Its action value then picks which footer state to
 * post, with the post's phone number, locations, URL or the post data's quote request attached as
 * needed. A heart toggle logs the reaction, then adds or removes a like interaction in the
 * repository. Both collaborators come lazily from Koin, scoped by the source's scope parameter, so
 * they are resolved on first use.
 */
package com.dalrolio.android.connect.ui.singlebusinesspostview

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.connectanalytics.ConnectPostTracker
import com.dalrolio.android.connectdata.ConnectPostData
import com.dalrolio.android.connectinteractions.PostInteractionRepository
import com.dalrolio.android.connectposts.Post
import com.dalrolio.android.connectposts.PostSource
import com.dalrolio.android.connectposts.UrlLocation
import com.dalrolio.android.connectqualifiers.PostInteractionQualifier
import com.dalrolio.android.datalayer.features.RemovablePostInteractionEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.model.connect.ConnectSourcePage
import com.dalrolio.android.model.connect.CtaAction
import com.dalrolio.android.model.connect.ReactionType
import org.koin.core.component.KoinComponent
import com.dalrolio.android.statechanges.StateChange
import org.koin.core.parameter.parametersOf

import kotlin.LazyThreadSafetyMode

class SingleBusinessPostViewFooterSubPresenter(eventBusRx: EventBusRx, val postData: ConnectPostData, val source: PostSource) : AutoMviPresenter<BusinessPostViewEvent, BusinessPostViewState>(eventBusRx), KoinComponent {


    /**
     * Resolved on first access and then reused; the synchronized lazy makes concurrent first
     * accesses share one instance.
     */
    val interactor: ConnectPostTracker
        get() = interactorLazy.value
    private val interactorLazy: Lazy<ConnectPostTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ConnectPostTracker::class, null, { parametersOf(source.scopeParameter) })
    }

    /**
     * Fetched under PostInteractionQualifier with the same source scope parameter as the tracker;
     * only the heart handler uses it.
     */
    private val postInteractionLazy: Lazy<PostInteractionRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PostInteractionRepository::class, PostInteractionQualifier, { parametersOf(source.scopeParameter) })
    }

    @EventHandler(eventClass = FooterEvent.FooterCtaClicked::class)
    private fun onClickedOnFooterCTAButton(event: FooterEvent.FooterCtaClicked) {
        val eventPost: Post? = event.post
        // A footer click without a post does nothing, not even tracking.
        eventPost?.let { post ->
            val ctaAction = CtaAction.fromValue(post.ctaAction?.value)
            // Every CTA click is logged here before any action-specific tracking below, so
            // CALL_BUSINESS, for example, logs twice: once generically and once as a call.
            interactor.onCtaClicked(ctaAction, post.id, source.sourcePage, source.sourceFlow)
            when (ctaAction) {
                CtaAction.CALL_BUSINESS -> {
                    interactor.onCallBusinessClicked(postData.businessId, post.id)
                    postStateChange(StateChange.WithData(FooterState.CallBusiness, post.phoneNumber))
                }
                CtaAction.CALL_LOCATIONS -> {
                    interactor.onCallLocationsClicked(postData.businessId, post.id)
                    postStateChange(StateChange.WithData(FooterState.CallLocations, post.locations))
                }
                CtaAction.CUSTOM_URL, CtaAction.VISIT_WEBSITE -> {
                    // The tracker gets an empty string when the post has no URL, while the posted
                    // state still carries the nullable ctaUrl.
                    interactor.onWebsiteClicked(postData.businessId, post.id, post.ctaUrl ?: "", source.sourcePage, source.sourceFlow)
                    postStateChange(StateChange.WithData(FooterState.OpenUrl, post.ctaUrl))
                }
                CtaAction.VIEW_BUSINESS -> {
                    interactor.onViewBusinessClicked(postData.businessId, post.id, source.sourcePage, source.sourceFlow)
                    // When the source page is the business page, a close-to-business-page state is
                    // posted instead of the parent view's open-business-page state.
                    if (source.sourcePage == ConnectSourcePage.BUSINESS_PAGE.value) {
                        postState(FooterState.CloseToBusinessPage)
                    } else {
                        postStateChange(StateChange.Simple(BusinessPostViewState.OpenBusinessPage))
                    }
                }
                // Both message actions post the same state and get no tracking beyond the generic
                // CTA log above.
                CtaAction.MESSAGE_THE_BUSINESS, CtaAction.MESSAGE_BUSINESS -> postStateChange(
                    StateChange.Simple(FooterState.MessageBusiness))
                CtaAction.REQUEST_A_QUOTE -> postStateChange(StateChange.WithData(FooterState.RequestAQuote, postData.quoteRequest))
                CtaAction.GET_DIRECTIONS -> {
                    interactor.onGetDirectionsClicked(postData.businessId, post.id)

                    // checks to see if CTA should pop up a location/place picker or move forward and auto select the location.
                    val locations: List<UrlLocation>? = post.locations?.businessLocations
                    // For example, exactly one business location sends that location directly,
                    // while two locations, zero locations or null locations all send the whole
                    // locations object.
                    if (locations != null && locations.size == 1) {
                        postStateChange(StateChange.WithData(FooterState.GetDirections, locations.first()))
                    } else {
                        postStateChange(StateChange.WithData(FooterState.ChooseDirectionsLocation, post.locations))
                    }
                }
                // These URL actions pass ctaUrl as it is, including null, and get no extra
                // tracking.
                CtaAction.ORDER_DELIVERY -> postStateChange(StateChange.WithData(FooterState.OrderDelivery, post.ctaUrl))
                CtaAction.ORDER_TAKEOUT -> postStateChange(StateChange.WithData(FooterState.OrderTakeout, post.ctaUrl))
                CtaAction.FIND_A_TABLE -> postStateChange(StateChange.WithData(FooterState.FindATable, post.ctaUrl))
                CtaAction.VIEW_PHOTOS -> postStateChange(StateChange.WithData(FooterState.ViewPhotos, post.ctaUrl))
                CtaAction.VIEW_PORTFOLIO, CtaAction.SEE_PORTFOLIO -> postStateChange(StateChange.WithData(FooterState.ViewPortfolio, post.ctaUrl))
                CtaAction.VIEW_MENU -> postStateChange(StateChange.Simple(FooterState.ViewMenu))
                CtaAction.VIEW_HOURS -> postStateChange(StateChange.Simple(FooterState.ViewHours))
                CtaAction.FILE_ATTACHMENT -> postStateChange(StateChange.Simple(FooterState.OpenFileAttachment))
                else -> {
                    // A non-blank URL opens directly, while a null, empty or whitespace-only URL
                    // falls back to the same business-page handling as VIEW_BUSINESS, including
                    // its tracking call.
                    val url: String? = post.ctaUrl
                    if (url != null && !url.isBlank()) {
                        // falls through CTA code above and gracefully handles otherwise.
                        postStateChange(StateChange.WithData(FooterState.OpenUrl, url))
                    } else {
                        interactor.onViewBusinessClicked(postData.businessId, post.id, source.sourcePage, source.sourceFlow)
                        if (source.sourcePage == ConnectSourcePage.BUSINESS_PAGE.value) {
                            postState(FooterState.CloseToBusinessPage)
                        } else {
                            postStateChange(StateChange.Simple(BusinessPostViewState.OpenBusinessPage))
                        }
                    }
                }
            }
        }
    }

    @EventHandler(eventClass = FooterEvent.HeartClicked::class)
    private fun onClickedOnHeartButton(event: FooterEvent.HeartClicked) {
        // The reaction is tracked with the new liked value before the repository changes, for both
        // liking and unliking.
        interactor.onReactionClicked(event.postId, ReactionType.LIKE.value, event.isLiked)
        // isLiked is the state after the toggle: true adds a like interaction tagged with the
        // source page, and false removes it, a call that takes no source page.
        if (event.isLiked) {
            postInteractionLazy.value.addInteraction(event.businessId, event.postId, RemovablePostInteractionEvent.REACTION_LIKE, source.sourcePage)
        } else {
            postInteractionLazy.value.removeInteraction(event.businessId, event.postId, RemovablePostInteractionEvent.REACTION_LIKE)
        }
        postState(FooterState.HeartToggled)
    }
}
